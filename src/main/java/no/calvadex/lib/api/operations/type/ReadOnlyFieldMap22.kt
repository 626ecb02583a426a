/*
 * Wraps a field map as a YarrowMap and delegates every Map call to it.
 */
package no.calvadex.lib.api.operations.type

public class ReadOnlyFieldMap22(__fields: Map<String, Any?>) : YarrowMap, Map<String, Any?> by __fields
