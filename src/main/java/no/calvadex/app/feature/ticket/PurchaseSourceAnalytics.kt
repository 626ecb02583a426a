package no.calvadex.app.feature.ticket

import no.calvadex.core.analytics.AnalyticsClient
import no.calvadex.core.analytics.AnalyticsVersion
import no.calvadex.core.analytics.logEvent
import org.json.JSONObject

// Moved here from TicketAnalyticsKt2.kt (out of the build), for the ticket tab's view model. It is named
// purchaseSourceName because its callers call that name: as a name() extension the enum's own name() would hide it.

/**
 * Maps each source to the camelCase label used in the "source" property. The exhaustive when makes
 * a new enum value fail to compile until it is mapped here.
 */
fun PurchaseSource.purchaseSourceName(): String =
    when (this) {
        PurchaseSource.CUSTOMTICKET -> "customTicket"
        PurchaseSource.QUICKBUY -> "quickBuy"
        PurchaseSource.JOURNEYDETAILS -> "journeyDetails"
        PurchaseSource.DRABENEX -> "drabeNex"
        PurchaseSource.JOURNEYDETAILSSUPPLEMENTARYTICKET -> "journeyDetailsDrabeNex"
    }

fun AnalyticsClient.logViewedInspection() {
    trackScreen("Ticket: viewed inspection")
}

private fun JSONObject.putPurchaseSource(source: String): JSONObject {
    this.put("source", source)
    this.put("purchaseFlowVersion", AnalyticsVersion.V2.value)
    return this
}

fun AnalyticsClient.logPurchaseClick(from: TicketScreen) {
    val screen = when (from) {
        TicketScreen.HOME -> "homeScreen"
        TicketScreen.TICKET -> "ticketScreen"
        TicketScreen.TRAVEL -> "journeyDetails"
        TicketScreen.TRAVEL_SUPPLEMENTARY -> "journeyDetailsDrabeNex"
        TicketScreen.REIS -> "reis"
        TicketScreen.TICKET_TAB -> "ticketTab"
        TicketScreen.QUICK_PURCHASE -> "quickbuy"
        TicketScreen.QUICK_PURCHASE_SEE_ALL -> "quickbuy view all"
    }
    logEvent("Ticket: clicked purchase") {
        putPurchaseSource(screen)
    }
}
