/*
 * Exposes a string-keyed field map as a read-only Map and FieldSource, forwarding each Map member
 * straight to the wrapped map.
 */
package no.calvadex.lib.api.operations.type

class ProductStopToStopTicketProductDetailsMap(
    private val __fields: Map<String, Any?>
) : FieldSource, Map<String, Any?> {
    override val entries: Set<Map.Entry<String, Any?>> get() = __fields.entries
    override val keys: Set<String> get() = __fields.keys
    override val size: Int get() = __fields.size
    override val values: Collection<Any?> get() = __fields.values

    /**
     * Returns null both for a missing key and for a key stored as null; containsKey tells the two
     * apart.
     */
    override fun get(key: String): Any? = __fields.get(key)

    override fun containsKey(key: String): Boolean = __fields.containsKey(key)

    override fun containsValue(value: Any?): Boolean = __fields.containsValue(value)

    override fun isEmpty(): Boolean = __fields.isEmpty()
}
