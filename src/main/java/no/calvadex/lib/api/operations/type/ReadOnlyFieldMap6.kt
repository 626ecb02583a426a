package no.calvadex.lib.api.operations.type

/**
 * Reads go straight to the given map, so later changes show through.
 */
class ReadOnlyFieldMap6(__fields: Map<String, Any?>) :
    YarrowMap,
    Map<String, Any?> by __fields
