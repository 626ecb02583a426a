/*
 * Wraps a field map so it can be passed as both FernMap and Map: every Map member forwards to the
 * map given to the constructor.
 */
package no.calvadex.lib.api.operations.type

/**
 * Read-only map view over the given fields.
 */
public class Ticket_v2Map(__fields: Map<String, Any?>): FernMap, Map<String, Any?> {
  private val fields: Map<String, Any?>

  init {
    // The reference is stored, not copied, so later changes to a mutable map passed in show
    // through this view.
    this.fields = __fields
  }

  public override fun containsKey(key: String): Boolean {
    return fields.containsKey(key)
  }

  public override val entries: Set<Map.Entry<String, Any?>>
    get() = fields.entries

  public override fun get(key: String): Any? {
    return fields[key]
  }

  public override val keys: Set<String>
    get() = fields.keys

  public override val size: Int
    get() = fields.size

  public override val values: Collection<Any?>
    get() = fields.values

  public override fun containsValue(value: Any?): Boolean {
    return fields.containsValue(value)
  }

  public override fun isEmpty(): Boolean {
    return fields.isEmpty()
  }
}
