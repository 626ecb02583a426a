/*
 * Maps trip status strings to enum constants, with UNKNOWN__ standing in for any string that
 * matches none of them. knownEntries and the EnumType list name the same twelve values in the same
 * order, leaving out UNKNOWN__, so a new status must be added in all three places.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.EnumType

enum class TripStatus(val rawValue: String) {
    OFFERED("OFFERED"),
    BOOKED("BOOKED"),
    BOOKING_FAILED("BOOKING_FAILED"),
    PAYMENT_FAILED("PAYMENT_FAILED"),
    PAYMENT_CANCELLED("PAYMENT_CANCELLED"),
    VEHICLE_ARRIVED("VEHICLE_ARRIVED"),
    NO_SHOW("NO_SHOW"),
    PICKED_UP("PICKED_UP"),
    DROPPED_OFF("DROPPED_OFF"),
    CANCELLED_BY_CUSTOMER("CANCELLED_BY_CUSTOMER"),
    CANCELLED_BY_SYSTEM("CANCELLED_BY_SYSTEM"),
    UNKNOWN("UNKNOWN"),
    /**
     * Auto generated constant for unknown enum values
     */
    UNKNOWN__("UNKNOWN__"),
    ;

    companion object {
        /**
         * This is a getter, so each access builds a new list.
         */
        val knownEntries: List<no.calvadex.lib.api.operations.type.TripStatus>
            get() = listOf(
                OFFERED, BOOKED, BOOKING_FAILED, PAYMENT_FAILED, PAYMENT_CANCELLED, VEHICLE_ARRIVED, NO_SHOW,
                PICKED_UP, DROPPED_OFF, CANCELLED_BY_CUSTOMER, CANCELLED_BY_SYSTEM, UNKNOWN,
            )

        @Deprecated(message = "Use knownEntries instead", replaceWith = ReplaceWith("this.knownEntries"))
        fun knownValues(): Array<no.calvadex.lib.api.operations.type.TripStatus> = knownEntries.toTypedArray()

        /**
         * The match is exact and case-sensitive over all entries: "BOOKED" gives BOOKED, "booked"
         * gives UNKNOWN__, and "UNKNOWN__" itself maps to UNKNOWN__.
         */
        fun fromRawValue(rawValue: String): no.calvadex.lib.api.operations.type.TripStatus = entries.find { it.rawValue == rawValue } ?: UNKNOWN__

        val type: EnumType = EnumType(
            "DemandResponsiveTransport_TripStatus", listOf(
                "OFFERED", "BOOKED", "BOOKING_FAILED", "PAYMENT_FAILED", "PAYMENT_CANCELLED", "VEHICLE_ARRIVED",
                "NO_SHOW", "PICKED_UP", "DROPPED_OFF", "CANCELLED_BY_CUSTOMER", "CANCELLED_BY_SYSTEM", "UNKNOWN",
            ),
        )
    }
}
