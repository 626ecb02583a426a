package no.calvadex.app.feature.ticket

import no.calvadex.core.analytics.AnalyticsClient
import no.calvadex.core.analytics.logEvent
import org.json.JSONObject

// Moved here from TicketAnalyticsKt2.kt (out of the build), for the ticket details' view model.

fun AnalyticsClient.logSharedPickupCode() {
    trackScreen("Ticket: shared pickup code")
}

private fun JSONObject.putChangeType(type: String): JSONObject {
    this.put("type", type)
    return this
}

fun AnalyticsClient.logChangeTicketClick(type: TicketAction) {
    val actionName =
        when (type) {
            TicketAction.ActivateNow -> "activateNow"
            TicketAction.CancelTicket -> "cancelTicket"
            TicketAction.ChangeStartTime -> "changeStartTime"
            // Other actions are not tracked
            else -> return
        }

    logEvent("Ticket: clicked change ticket") {
        putChangeType(actionName)
    }
}
