/*
 * Logs a "changed offer" event that names which offer field the user changed, sent as a camelCase
 * "parameter" value.
 */
package no.calvadex.app.feature.ticket

import no.calvadex.core.analytics.AnalyticsClient
import no.calvadex.core.analytics.logEvent
import org.json.JSONObject

// Moved here from TicketAnalyticsKt2.kt (out of the build), for the new purchase modal's view model.

private fun JSONObject.putChangeParameter(change: TicketField): JSONObject {
    // The when has no else branch, so a new TicketField value fails to compile until it is given a
    // label here.
    this.put(
        "parameter",
        when (change) {
            TicketField.Zone -> "zone"
            TicketField.PassengerType -> "passengerType"
            TicketField.ActivationDate -> "activationDate"
            TicketField.TicketType -> "ticketType"
            TicketField.PaymentMethod -> "paymentMethod"
        },
    )
    return this
}

fun AnalyticsClient.logChangedOffer(change: TicketField) {
    logEvent("Ticket: changed offer") {
        putChangeParameter(change)
    }
}
