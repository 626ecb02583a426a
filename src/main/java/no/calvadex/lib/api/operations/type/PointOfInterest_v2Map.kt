/*
 * Wraps a field map so it can be passed as a MapleMap, and answers every Map query by delegating
 * to the wrapped map.
 */
package no.calvadex.lib.api.operations.type

// Read-only view of the fields; the mutating Map methods throw UnsupportedOperationException.
class PointOfInterest_v2Map(private val __fields: Map<String,Any?>) : MapleMap, Map<String, Any?> {

    override val size get() = __fields.size

    override fun containsValue(value: Any?) = __fields.containsValue(value)

    /**
     * Read from the wrapped map each time it is accessed, not cached at construction.
     */
    override val entries get() = __fields.entries

    override val keys get() = __fields.keys

    override fun containsKey(key: String) = __fields.containsKey(key)

    /**
     * A missing key and a key stored with null both give null, so use containsKey to tell them
     * apart.
     */
    override fun get(key: String) = __fields[key]

    override val values get() = __fields.values

    override fun isEmpty(): Boolean = __fields.isEmpty()

}
