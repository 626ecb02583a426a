package no.calvadex.lib.api.operations.type

// Read-only map over the fields collected by a builder.
class FieldsMap(__fields: Map<String, Any?>) : BasilMap, Map<String, Any?> by __fields
