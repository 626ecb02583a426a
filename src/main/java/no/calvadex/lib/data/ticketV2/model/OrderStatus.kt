/*
 * Lists order states and turns raw status text into one of them.
 */
package no.calvadex.lib.data.ticketV2.model

import java.util.Locale

enum class OrderStatus {
    CREATED,
    FAILED,
    CANCELLED,
    PROCESSING,
    FINISHED,
    REFUNDED,
    PARTIALLY_REFUNDED,
    UNKNOWN;

    companion object {
        fun fromValue(orderStatus: String): OrderStatus {
            // Names match ignoring case, so "finished" gives FINISHED; any text that matches no
            // name gives UNKNOWN.
            return entries.firstOrNull { it.name.lowercase() == orderStatus.lowercase() } ?: UNKNOWN
        }
    }
}
