/*
 * Read-only Map that forwards each overridden member to the wrapped __fields map, which it holds
 * without copying.
 */
package no.calvadex.lib.api.operations.type

public class ProductAreaTicketProductDetailsMap(
  private val __fields: Map<String, Any?>,
) : YarrowMap, Map<String, Any?> {
  override
  val entries: Set<Map.Entry<String, Any?>>
    get() = __fields.entries

  override
  fun containsKey(key: String): Boolean = __fields.containsKey(key)

  override
  fun containsValue(value: Any?): Boolean = __fields.containsValue(value)

  override
  /**
   * Gives null both for a missing key and for a key mapped to null; containsKey tells the two
   * apart.
   */
  fun get(key: String): Any? = __fields[key]

  override
  val keys: Set<String>
    get() = __fields.keys

  override
  val size: Int
    get() = __fields.size

  override
  val values: Collection<Any?>
    get() = __fields.values

  override
  fun isEmpty(): Boolean = __fields.isEmpty()
}
