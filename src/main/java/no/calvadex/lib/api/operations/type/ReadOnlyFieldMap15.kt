package no.calvadex.lib.api.operations.type

/**
 * Read-only map view that delegates all lookups to the given fields.
 */
public class ReadOnlyFieldMap15 public constructor(__fields: Map<String, Any?>) : AmberMap, Map<String, Any?> by __fields
