/*
 * Maps RentalPaymentStatus raw strings to enum constants, with UNKNOWN__ catching any value not
 * matched.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.EnumType

enum class RentalPaymentStatus2(
  val value: String,
) {
  CREATED("CREATED"),
  RESERVED("RESERVED"),
  PENDING_SETTLEMENT("PENDING_SETTLEMENT"),
  PAID("PAID"),
  FAILED("FAILED"),
  CANCELLED("CANCELLED"),
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    /**
     * Lists six values and leaves out UNKNOWN__, so the schema type knows only the real statuses.
     */
    val definition: EnumType = EnumType(
      "RentalPaymentStatus",
      listOf(
        "CREATED",
        "RESERVED",
        "PENDING_SETTLEMENT",
        "PAID",
        "FAILED",
        "CANCELLED",
      ),
    )

    @Deprecated("Use knownEntries instead", replaceWith = ReplaceWith("this.knownEntries"))
    val knownEntriesArray: Array<RentalPaymentStatus2>
      get() = knownEntries.toTypedArray()

    /**
     * Builds a new six-item list on every read, again without UNKNOWN__.
     */
    val knownEntries: List<RentalPaymentStatus2>
      get() = listOf(
        RentalPaymentStatus2.CREATED,
        RentalPaymentStatus2.RESERVED,
        RentalPaymentStatus2.PENDING_SETTLEMENT,
        RentalPaymentStatus2.PAID,
        RentalPaymentStatus2.FAILED,
        RentalPaymentStatus2.CANCELLED,
      )

    /**
     * Exact, case-sensitive match over all constants: "PAID" gives PAID, "paid" or "REFUNDED"
     * gives UNKNOWN__, and "UNKNOWN__" itself also matches UNKNOWN__.
     */
    fun fromRawValue(rawValue: String): RentalPaymentStatus2 = RentalPaymentStatus2.entries.find { it.value == rawValue } ?: RentalPaymentStatus2.UNKNOWN__
  }
}
