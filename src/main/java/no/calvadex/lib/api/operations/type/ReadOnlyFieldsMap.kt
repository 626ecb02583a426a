package no.calvadex.lib.api.operations.type

/**
 * Read-only map over the fields of a built object.
 */
class ReadOnlyFieldsMap(
    __fields: Map<String, Any?>,
) : EmberMap, Map<String, Any?> by __fields
