/*
 * Presents a field map as a read-only Map that is also a TulipMap; every query is forwarded to the
 * wrapped map.
 */
package no.calvadex.lib.api.operations.type

public class ReadOnlyFieldMap14(
  __fields: Map<String, Any?>,
) : TulipMap, Map<String, Any?> {
  /**
   * Keeps the passed map itself rather than a copy, so changes made through another reference to
   * it are visible here.
   */
  private val fields: Map<String, Any?> = __fields

  public override val keys: Set<String>
    get() = fields.keys

  public override val values: Collection<Any?>
    get() = fields.values

  public override fun containsKey(key: String): Boolean = fields.containsKey(key)

  public override val entries: Set<Map.Entry<String, Any?>>
    get() = fields.entries

  public override operator fun get(key: String): Any? = fields[key]

  public override val size: Int
    get() = fields.size

  public override fun isEmpty(): Boolean = fields.isEmpty()

  public override fun containsValue(value: Any?): Boolean = fields.containsValue(value)
}
