/*
 * Maps the schema enum TicketDeliveryStatus to Kotlin; any raw string that matches no entry
 * becomes UNKNOWN__.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.EnumType

enum class TicketDeliveryStatus(val rawValue: String) {
    AWAITING_PAYMENT("AWAITING_PAYMENT"),
    VERIFIED_PAYMENT("VERIFIED_PAYMENT"),
    RECEIVED_PICKUP_CODE("RECEIVED_PICKUP_CODE"),
    RECEIVED_TICKET("RECEIVED_TICKET"),
    CANCELLED("CANCELLED"),
    FAILED("FAILED"),
    REFUNDED("REFUNDED"),
    UNKNOWN("UNKNOWN"),

    /**
     * UNKNOWN__ is left out of the schema list and knownEntries, so it only marks values the
     * schema does not declare; it is unrelated to the real UNKNOWN value.
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        val type: EnumType = EnumType("TicketDeliveryStatus", listOf("AWAITING_PAYMENT",
                "VERIFIED_PAYMENT", "RECEIVED_PICKUP_CODE", "RECEIVED_TICKET",
                "CANCELLED", "FAILED", "REFUNDED", "UNKNOWN"))

        /**
         * The getter builds a new list on each access.
         */
        val knownEntries: List<no.calvadex.lib.api.operations.type.TicketDeliveryStatus>
                get() = listOf(AWAITING_PAYMENT,
                VERIFIED_PAYMENT, RECEIVED_PICKUP_CODE, RECEIVED_TICKET, CANCELLED, FAILED, REFUNDED,
                UNKNOWN)

        @Deprecated(message = "Use knownEntries instead",
                replaceWith = ReplaceWith("this.knownEntries"))
        val knownEntriesArray: Array<no.calvadex.lib.api.operations.type.TicketDeliveryStatus>
                get() = knownEntries.toTypedArray()

        /**
         * The lookup is exact and case-sensitive, so "FAILED" gives FAILED, "UNKNOWN" gives
         * UNKNOWN, and "failed" or "SHIPPED" gives UNKNOWN__.
         */
        fun fromRawValue(rawValue: String): no.calvadex.lib.api.operations.type.TicketDeliveryStatus =
                values().firstOrNull { it.rawValue == rawValue} ?: UNKNOWN__
    }
}
