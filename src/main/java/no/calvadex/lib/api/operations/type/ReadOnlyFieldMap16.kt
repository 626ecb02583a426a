/*
 * Wraps a field map, forwards every Map query to it, and also exposes it as a JadeMap.
 */
package no.calvadex.lib.api.operations.type

// Read-only view over the given fields; mutating calls are rejected.
class ReadOnlyFieldMap16(
    __fields: Map<String, Any?>,
) : JadeMap, Map<String, Any?> {
    /**
     * Kept by reference without copying, so later changes to the passed map show up here.
     */
    private val fields = __fields

    override val entries: Set<Map.Entry<String, Any?>>
        get() = this.fields.entries

    override val keys
        get() = this.fields.keys

    override val size
        get() = this.fields.size

    override val values
        get() = this.fields.values

    override fun containsKey(key: String) = this.fields.containsKey(key)

    /**
     * A null result means the key is either missing or stored as null; containsKey tells the two
     * apart.
     */
    override fun get(key: String): Any? = this.fields[key]

    override fun containsValue(value: Any?) = this.fields.containsValue(value)

    override fun isEmpty() = this.fields.isEmpty()
}
