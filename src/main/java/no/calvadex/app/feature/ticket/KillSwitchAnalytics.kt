/*
 * Logs the kill-switch error event for a ticket purchase that is turned off, tagged with the entry
 * point the user came from as a camelCase "source" label.
 */
package no.calvadex.app.feature.ticket

import no.calvadex.core.analytics.AnalyticsClient
import no.calvadex.core.analytics.logEvent
import org.json.JSONObject

private fun JSONObject.putKillSwitchSource(source: TicketEntryPoint): JSONObject {
    this.put("source", source.analyticsValue())
    return this
}

/**
 * The when has no else branch, so a new TicketEntryPoint value fails to compile until it gets a
 * label here.
 */
private fun TicketEntryPoint.analyticsValue(): String =
    when (this) {
        TicketEntryPoint.DRAWER -> "drawer"
        TicketEntryPoint.ADD_ZONES -> "addZones"
        TicketEntryPoint.BUY_TICKET -> "buyTicket"
        TicketEntryPoint.TRIP_PLANNER -> "tripPlanner"
    }

fun AnalyticsClient.logKillSwitchError(ticketPurchaseDisabledSource: TicketEntryPoint) {
    logEvent("KillSwitch: ticket purchase error") {
        putKillSwitchSource(ticketPurchaseDisabledSource)
    }
}
