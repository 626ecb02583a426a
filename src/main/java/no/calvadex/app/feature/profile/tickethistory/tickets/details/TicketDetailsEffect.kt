/*
 * One-shot outcomes that the ticket details screen reacts to: show an error message, open a
 * receipt by order id, or start the same purchase again from the given offer input.
 */
package no.calvadex.app.feature.profile.tickethistory.tickets.details

import no.calvadex.lib.data.ticketV2.model.TicketOffersInput

sealed class TicketDetailsEffect {
    data class Error(val text: String) : TicketDetailsEffect()
    data class LaunchReceipt(val orderId: String) : TicketDetailsEffect()

    data class RepeatPurchase(val ticketOfferInput: TicketOffersInput): TicketDetailsEffect()

}
