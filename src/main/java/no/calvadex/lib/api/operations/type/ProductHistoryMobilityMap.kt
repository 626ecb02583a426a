/*
 * Exposes a given field map as a read-only Map that is also a DuneMap, forwarding every member to
 * it.
 */
package no.calvadex.lib.api.operations.type

/**
 * Holds the map by reference, so later changes to a mutable map passed in show up in every read.
 */
class ProductHistoryMobilityMap(
  private val __fields: Map<String, Any?>,
) : DuneMap,
  Map<String, Any?> {
  override val entries: Set<Map.Entry<String, Any?>>
    get() = __fields.entries

  override val keys: Set<String>
    get() = __fields.keys

  override val size: Int
    get() = __fields.size

  override val values: Collection<Any?>
    get() = __fields.values

  override fun containsKey(key: String): Boolean = __fields.containsKey(key)

  override fun containsValue(value: Any?): Boolean = __fields.containsValue(value)

  override fun get(key: String): Any? = __fields[key]

  override fun isEmpty(): Boolean = __fields.isEmpty()
}
