package no.calvadex.lib.api.operations.type

/**
 * Delegates to __fields without copying, so changes to a mutable source show through.
 */
class ReadOnlyFieldMap20(
  __fields: Map<String, out Any?>
) : PebbleMap, Map<String, Any?> by __fields
