package no.calvadex.lib.api.operations.type

/**
 * A read-only view of a map of fields.
 */
class ReadOnlyFieldMap23(__fields: Map<String, Any?>) : FieldMap, Map<String, Any?> by __fields
