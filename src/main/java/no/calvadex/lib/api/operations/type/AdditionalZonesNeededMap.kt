package no.calvadex.lib.api.operations.type

// Read-only map view that delegates all lookups to the given fields.
class AdditionalZonesNeededMap(__fields: Map<String, Any?>) : ZephyrMap, Map<String, Any?> by __fields
