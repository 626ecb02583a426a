/*
 * Presents a field map as a HarborMap and delegates every Map read to the given map.
 */
package no.calvadex.lib.api.operations.type

class ReadOnlyFieldMap8(__fields: Map<String, Any?>) : HarborMap, Map<String, Any?> by __fields
