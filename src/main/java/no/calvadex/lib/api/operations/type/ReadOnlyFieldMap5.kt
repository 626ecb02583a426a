package no.calvadex.lib.api.operations.type

// Read-only map view whose lookups all go to the given fields.
public class ReadOnlyFieldMap(
  __fields: Map<String, Any?>
) : KestrelMap, ThistleMap, Map<String, Any?> by __fields
