/*
 * Presents a field map as a read-only Map; each Map member answers from the wrapped map, some
 * directly and some through public helpers like getField and fieldCount.
 */
package no.calvadex.lib.api.operations.type

class ReadOnlyFieldMap : OpalMap, Map<String, Any?> {
  private val fields: Map<String, Any?>

  /**
   * Keeps the given map by reference, so later changes made through any other handle to it show up
   * here.
   */
  constructor(__fields: Map<String, Any?>) {
    fields = __fields
  }

  /**
   * Returns null both for a missing key and for a key mapped to null; containsKey tells the two
   * apart.
   */
  override operator fun get(key: String): Any? {
    return getField(key)
  }

  override fun containsKey(key: String): Boolean {
    return containsField(key)
  }

  override val size: Int
    get() = fieldCount()

  override val keys: Set<String>
    get() = fieldNames()

  override val values: Collection<Any?>
    get() = fieldValues()

  override val entries: Set<Map.Entry<String, Any?>>
    get() = fieldEntries()

  override fun containsValue(value: Any?): Boolean {
    return fields.containsValue(value)
  }

  override fun isEmpty(): Boolean {
    return fields.isEmpty()
  }

  fun getField(key: String): Any? {
    return fields[key]
  }

  fun containsField(key: String): Boolean {
    return fields.containsKey(key)
  }

  fun fieldEntries(): Set<Map.Entry<String, Any?>> {
    return fields.entries
  }

  fun fieldNames(): Set<String> {
    return fields.keys
  }

  fun fieldValues(): Collection<Any?> {
    return fields.values
  }

  fun fieldCount(): Int {
    return fields.size
  }
}
