/*
 * Lists the payment flows a card can prefer; only FenteTix is disabled.
 */
package no.calvadex.lib.data.payment.model

import kotlinx.serialization.Serializable

@Serializable
enum class PaymentFlow(val enabled: Boolean = true) {
    Reis(),
    FenteTix(false),
    Ticket(),
    TicketPlan(),
    Hent(),
}
