/*
 * Wraps a field map as a FieldMap, delegating all Map reads to it.
 */
package no.calvadex.lib.api.operations.type

public class ReadOnlyFieldMap(
    __fields: Map<String, Any?>,
) : FieldMap, Map<String, Any?> by __fields
