/*
 * Parses raw receipt type strings by an exact match on value; unmatched strings, like "UNKNOWN__"
 * itself, give Unknown.
 */
package no.calvadex.lib.data.receipt.model

enum class ReceiptType(val value: String) {
  Purchase(value = "PURCHASE"),

  Return(value = "RETURN"),

  Unknown(value = "UNKNOWN__");

  companion object {
    fun fromValue(rawValue: String): ReceiptType {
      return entries.firstOrNull { it.value == rawValue } ?: Unknown
    }
  }
}
