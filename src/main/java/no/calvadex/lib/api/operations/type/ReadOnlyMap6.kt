/*
 * Wraps a field map as a Map that exposes no mutators, forwarding every query to the wrapped map.
 */
package no.calvadex.lib.api.operations.type

// Read-only map view over the given fields.
public class ReadOnlyMap6(
    __fields: Map<String, Any?>,
) : Map<String, Any?> {
    /**
     * This holds the caller's map itself, not a copy, so later changes to that map show through
     * this view.
     */
    private val source = __fields

    public override val entries: Set<Map.Entry<String, Any?>>
        get() = source.entries

    public override val keys: Set<String>
        get() = source.keys

    public override val size: Int
        get() = source.size

    public override val values: Collection<Any?>
        get() = source.values

    public override fun containsKey(key: String): Boolean = source.containsKey(key)

    /**
     * Returns null both for a missing key and for a key mapped to null; containsKey tells the two
     * apart.
     */
    public override fun get(key: String): Any? = source[key]

    public override fun containsValue(value: Any?): Boolean = source.containsValue(value)

    public override fun isEmpty(): Boolean = source.isEmpty()
}
