/*
 * Logs a click on a purchase button, with the screen it came from as the event's source and the V3
 * purchase flow version.
 */
package no.calvadex.app.feature.tickettab.purchase

import no.calvadex.app.feature.ticket.TicketScreen
import no.calvadex.core.analytics.AnalyticsClient
import no.calvadex.core.analytics.AnalyticsVersion
import no.calvadex.core.analytics.logEvent

// Moved here from TicketPurchaseAnalytics.kt (out of the build), for the ticket tab's view model.

fun AnalyticsClient.logPurchaseClicked(
    from: TicketScreen,
) {
    // A `when` used as a value must cover every TicketScreen, so a new screen won't compile until
    // it gets a name here.
    val source =
        when (from) {
            TicketScreen.HOME -> "homeScreen"
            TicketScreen.TICKET -> "ticketScreen"
            TicketScreen.TRAVEL -> "journeyDetails"
            TicketScreen.TRAVEL_SUPPLEMENTARY -> "journeyDetailsDrabeNex"
            TicketScreen.REIS -> "reis"
            TicketScreen.TICKET_TAB -> "ticketTab"
            TicketScreen.QUICK_PURCHASE -> "quickbuy"
            TicketScreen.QUICK_PURCHASE_SEE_ALL -> "quickbuy view all"
        }

    logEvent(eventName = "Ticket: clicked purchase") {
        put("source", source)
        // logPurchaseClick logs the same event and source names with V2, so only this field tells
        // the two purchase flows apart.
        put("purchaseFlowVersion", AnalyticsVersion.V3.value)
    }
}
