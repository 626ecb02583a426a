/*
 * Wraps a field map and answers every Map query by forwarding to it, while also carrying the
 * MapMarker type. The given map is kept rather than copied, so later changes to it show through.
 */
package no.calvadex.lib.api.operations.type

// Read-only map over the fields collected by a builder.
class ReadOnlyFieldsMap2(
    private val fields: Map<String, Any?>,
) : MapMarker, Map<String, Any?> by fields {
    /**
     * On a Map, count() equals its size.
     */
    override val size: Int
        get() = fields.count()

    override val entries: Set<Map.Entry<String, Any?>>
        get() = fields.entries

    override val keys: Set<String>
        get() = fields.keys

    override val values: Collection<Any?>
        get() = fields.values

    override fun isEmpty(): Boolean = fields.isEmpty()

    override fun containsKey(key: String): Boolean = fields.containsKey(key)

    override fun containsValue(value: Any?): Boolean = fields.containsValue(value)

    override fun get(key: String): Any? = fields[key]
}
