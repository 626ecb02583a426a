/*
 * Extension functions on AnalyticsClient record actions on the ticket screen. Three of them pass a
 * fixed name to trackScreen. Two call logEvent with an event name and a JSONObject block, which
 * adds one string property mapped from an enum value.
 */
package ticket.screen

import no.calvadex.core.analytics.AnalyticsClient
import no.calvadex.core.analytics.logEvent
import org.json.JSONObject

fun AnalyticsClient.logTicketActivated() {
    trackScreen("Ticket: activated ticket")
}

fun AnalyticsClient.logCancelTicketClicked(source: CancelTicketSource) {
    logEvent("Ticket: clicked cancel ticket") { addSourceProperty(source) }
}

/**
 * Each CancelTicketSource constant maps to its own camelCase string. Because the when is
 * exhaustive, adding a constant won't compile until it gets a string here. The same holds for
 * TicketAction in logContextualMenuClicked.
 */
private fun JSONObject.addSourceProperty(source: CancelTicketSource): JSONObject =
    put("source", when (source) {
        CancelTicketSource.TICKET_DETAILS -> "ticketDetails"
        CancelTicketSource.CANCEL_MODAL -> "cancelModal"
    })

fun AnalyticsClient.logPaymentCardNameChanged() {
    trackScreen("Ticket: changed payment card name")
}

fun AnalyticsClient.logTicketMoved() {
    trackScreen("Ticket: moved ticket")
}

fun AnalyticsClient.logContextualMenuClicked(item: TicketAction) {
    val type = when (item) {
        TicketAction.GET_TICKETS -> "pickupTicket"
        TicketAction.TICKET_HISTORY -> "receipts"
        TicketAction.PAYMENT_METHODS -> "paymentMethods"
        TicketAction.REIS_EMPTY -> "reisEmpty"
        TicketAction.REIS_PERCENTAGE -> "reisPercentage"
    }
    logEvent("Ticket: clicked contextual menu") { addTypeProperty(type) }
}

private fun JSONObject.addTypeProperty(type: String): JSONObject = put("type", type)
