package no.calvadex.lib.api.operations.type

/**
 * A read-only wrapper for map of fields
 */
class ReadOnlyMap(
    __fields: Map<String, Any?>
) : MapleMap, Map<String, Any?> {

    /**
     * The given map is kept as is, not copied, so later changes to it show through here. This
     * class only blocks writes through its own members.
     */
    private val fields: Map<String, Any?> = __fields

    /**
     * A [Set] of all key/value pairs in this map.
     */
    override val entries: Set<Map.Entry<String, Any?>>
        get() = fields.entries

    /**
     * Returns `true` when the [key] is defined in this map.
     *
     * @param key the key the find a value for
     * @return `true` when the map contains an value for the key, `false` when the key have not been set
     */
    override fun containsKey(key: String): Boolean {
        return fields.containsKey(key)
    }

    /**
     * Returns `true` if the map contains the specified [value].
     *
     * @return Boolean
     */
    override fun containsValue(value: Any?): Boolean {
        return fields.containsValue(value)
    }

    /**
     * Returns the value for the [key] or `null` if there is no value for the key in the map.
     */
    override fun get(key: String): Any? {
        // Returns null both for a missing key and for a key set to null; use containsKey to tell
        // them apart.
        return fields[key]
    }

    /**
     * Returns `true` when the map contains no entries.
     */
    override fun isEmpty(): Boolean {
        return fields.isEmpty()
    }

    /**
     * A [Set] of all keys in this map.
     */
    override val keys: Set<String>
        get() = fields.keys

    /**
     * The amount of fields in this map.
     */
    override val size: Int
        get() = fields.size

    /**
     * A [Collection] of all values in this map. Note that this collection may contain
     * duplicate values.
     */
    override val values: Collection<Any?>
        get() = fields.values
}
