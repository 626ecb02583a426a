/*
 * Lists the states a trip can be in, each holding the raw string it is parsed from, and sorts them
 * into groups that the is* properties test by membership. Every status falls into at least one
 * group, and some fall into two. The class is Parcelable, so a status can travel in Android
 * bundles or intents.
 */
package no.calvadex.lib.data.drt.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class TripStatus(
    val value: String,
) : Parcelable {
    OFFERED("OFFERED"),
    BOOKED("BOOKED"),
    PAYMENT_FAILED("PAYMENT_FAILED"),
    PAYMENT_CANCELLED("PAYMENT_CANCELLED"),
    BOOKING_FAILED("BOOKING_FAILED"),
    VEHICLE_ARRIVED("VEHICLE_ARRIVED"),
    NO_SHOW("NO_SHOW"),
    PICKED_UP("PICKED_UP"),
    DROPPED_OFF("DROPPED_OFF"),
    CANCELLED_BY_CUSTOMER("CANCELLED_BY_CUSTOMER"),
    CANCELLED_BY_SYSTEM("CANCELLED_BY_SYSTEM"),
    UNKNOWN("UNKNOWN");

    /**
     * Membership checks scan small lists. A status can answer true to more than one check:
     * PAYMENT_FAILED is both failed and unfinished.
     */
    val isFailed get() = this in failedStatuses
    val isInProgress get() = this in inProgressStatuses
    val isCancelled get() = this in cancelledStatuses

    val isUnfinished get() = this in unfinishedStatuses

    companion object {
        /**
         * DROPPED_OFF and NO_SHOW also count as in progress here, next to BOOKED, VEHICLE_ARRIVED
         * and PICKED_UP.
         */
        private val inProgressStatuses = listOf(
            BOOKED,
            VEHICLE_ARRIVED,
            PICKED_UP,
            DROPPED_OFF,
            NO_SHOW
        )
        private val failedStatuses = listOf(
            PAYMENT_FAILED,
            PAYMENT_CANCELLED,
            BOOKING_FAILED,
            CANCELLED_BY_CUSTOMER
        )
        /**
         * UNKNOWN is grouped here, so statuses that fromValue cannot match report isCancelled.
         */
        private val cancelledStatuses = listOf(
            CANCELLED_BY_SYSTEM,
            UNKNOWN
        )
        /**
         * fromValue matches raw values exactly. "PICKED_UP" gives PICKED_UP, but "picked_up" gives
         * UNKNOWN.
         */
        private val unfinishedStatuses = listOf(
            OFFERED,
            PAYMENT_FAILED,
            BOOKING_FAILED,
            PAYMENT_CANCELLED,
            CANCELLED_BY_CUSTOMER
        )

        // Falls back to UNKNOWN when no status has the given raw value.
        fun fromValue(rawValue: String): TripStatus =
            entries.firstOrNull { it.value == rawValue } ?: UNKNOWN
    }
}
