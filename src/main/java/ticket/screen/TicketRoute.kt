/*
 * Declares a closed, serializable set of ticket screen routes: eight carry no data, and two carry
 * a string value.
 */
package ticket.screen

import kotlinx.serialization.Serializable

@Serializable
sealed class TicketRoute {
    @Serializable
    data object Tickets : TicketRoute()

    @Serializable
    data object Main : TicketRoute()

    @Serializable
    data class TicketDetails(val ticketId: String) : TicketRoute()

    @Serializable
    data object QuickPurchaseSeeAll : TicketRoute()

    @Serializable
    data object Survey : TicketRoute()

    @Serializable
    data object Reis : TicketRoute()

    @Serializable
    data object TicketHistory : TicketRoute()

    /**
     * pickupCode is nullable, so this route can be built without a code.
     */
    @Serializable
    data class Pickup(val pickupCode: String?) : TicketRoute()

    @Serializable
    data object TicketPurchase : TicketRoute()

    @Serializable
    data object PaymentMethods : TicketRoute()
}
