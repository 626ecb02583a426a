/*
 * Defines the destinations of a ticket purchase flow as a closed, serializable set. Screens
 * without input are singleton objects, while screens that need input carry it as serializable
 * properties.
 */
package productfilter

import kotlinx.serialization.Serializable

@Serializable
sealed class TicketPurchaseRoute {

    @Serializable data object Traveller : TicketPurchaseRoute()

    @Serializable data object Zone : TicketPurchaseRoute()

    @Serializable data class ZoneMessage(val message: String) : TicketPurchaseRoute()

    @Serializable data object TicketType : TicketPurchaseRoute()

    @Serializable data object TicketSelector : TicketPurchaseRoute()

    /**
     * The start time and both second-based limits are nullable, so each may be absent.
     * isStartTimeNow is kept as its own flag and is not derived from startTime.
     */
    @Serializable
    data class StartTime(
        val startTime: Long?,
        val isStartTimeNow: Boolean,
        val minimumStartTimeSec: Long?,
        val lastStartTimeSec: Long?,
    )

    @Serializable data object Summary : TicketPurchaseRoute()

    @Serializable data object Terms : TicketPurchaseRoute()

    @Serializable data class Payment(val title: String) : TicketPurchaseRoute()

    @Serializable data class CopyTicketNumber(val ticketNumber: String) : TicketPurchaseRoute()

    @Serializable data object SomethingWentWrong : TicketPurchaseRoute()

    @Serializable data object AnonymousPurchaseWarning : TicketPurchaseRoute()

    @Serializable data object TicketEntry : TicketPurchaseRoute()
}
