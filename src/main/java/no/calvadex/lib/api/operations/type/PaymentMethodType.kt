/*
 * Maps raw payment-method strings to enum constants, with UNKNOWN__ catching any string outside
 * the known set.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.EnumType

public enum class PaymentMethodType(public val rawValue: String) {
  PaymentCard("PaymentCard"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  public companion object {
    public val type: EnumType = EnumType("PaymentMethodType_v2", listOf("PaymentCard"))

    /**
     * Leaves out UNKNOWN__, and builds a new list on every read.
     */
    public val knownEntries: List<PaymentMethodType>
      get() = listOf(
          PaymentCard
      )

    @Deprecated("Use knownEntries instead", ReplaceWith("this.knownEntries"))
    public val allValues: Array<PaymentMethodType>
      get() = knownEntries.toTypedArray()

    /**
     * Matching is exact and case-sensitive, so "paymentcard" or any unlisted string returns
     * UNKNOWN__ rather than throwing.
     */
    public fun fromRawValue(rawValue: String): PaymentMethodType = PaymentMethodType.entries.find { entry ->
          entry.rawValue == rawValue
      } ?: PaymentMethodType.UNKNOWN__
  }
}
