/*
 * Parses raw receipt status strings by an exact, case-sensitive match on value, and returns
 * UNKNOWN__ for anything else.
 */
package no.calvadex.lib.data.receipt.model

enum class ReceiptStatus(val value: String) {
  READY(value = "READY"),

  NOT_READY(value = "NOT_READY"),

  UNPAID(value = "UNPAID"),

  UNKNOWN__(value = "UNKNOWN__");

  companion object {
    fun fromValue(rawValue: String): ReceiptStatus {
      return entries.firstOrNull { it.value == rawValue } ?: UNKNOWN__
    }
  }
}
