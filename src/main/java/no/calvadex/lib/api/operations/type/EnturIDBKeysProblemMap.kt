package no.calvadex.lib.api.operations.type

// Read-only view over the given fields; every mutating call throws.
class EnturIDBKeysProblemMap(
    __fields: Map<String, Any?>,
) : BasilMap,
    WillowMap,
    Map<String, Any?> by __fields
