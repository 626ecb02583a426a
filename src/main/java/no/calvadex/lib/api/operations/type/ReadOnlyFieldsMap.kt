package no.calvadex.lib.api.operations.type

/**
 * Read-only map over the fields of a built object.
 */
class ReadOnlyFieldsMap(
    __fields: Map<String, Any?>,
) : EmberMap, ResultFieldsMap, Map<String, Any?> by __fields
