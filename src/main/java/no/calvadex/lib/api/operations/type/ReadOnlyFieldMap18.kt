package no.calvadex.lib.api.operations.type

// Read-only view over the given fields; every mutating call throws.
class ReadOnlyFieldMap18(
  __fields: Map<String, Any?>,
) : GaleMap, Map<String, Any?> by __fields
