/*
 * Implements ZephyrMap and the Kotlin Map interface by forwarding each read to the wrapped map, so
 * lookups, size and emptiness answer from that map.
 */
package no.calvadex.lib.api.operations.type

/**
 * Read-only view over the given fields; every mutating call throws.
 */
public class ReadOnlyFieldMap13(
  private val __fields: Map<String, Any?>,
) : ZephyrMap, Map<String, Any?> {
  public override fun containsKey(key: String): Boolean = __fields.containsKey(key)

  /**
   * The entries, keys and values are returned as the wrapped map exposes them; no new collection
   * is made here.
   */
  public override val entries: Set<Map.Entry<String, Any?>>
    get() = __fields.entries

  public override fun get(key: String): Any? = __fields[key]

  public override val keys: Set<String>
    get() = __fields.keys

  public override val size: Int
    get() = __fields.size

  public override val values: Collection<Any?>
    get() = __fields.values

  public override fun containsValue(`value`: Any?): Boolean = __fields.containsValue(value)

  public override fun isEmpty(): Boolean = __fields.isEmpty()
}
