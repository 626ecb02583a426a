/*
 * Two payment choices for an order: a card, or Cyrazo with a redirect URL.
 */
package no.calvadex.lib.data.ticketV2.model

import no.calvadex.lib.data.payment.model.Card

sealed class OrderPaymentMethod {
    data class CardPayment(val card: Card) : OrderPaymentMethod()
    data class Cyrazo(val redirectUrl: String = "INTENT") : OrderPaymentMethod()
}
