package no.calvadex.app.compose.components.paymentmethodlist

import no.calvadex.lib.data.payment.model.Card

/** The cards that the payment-method column's preview lists: one valid, one expired. */
internal object MockPaymentCardDataEntity {
    val paymentCards = listOf(
        Card(id = "preview-1", maskedPan = "XXXX XXXX XXXX 1234", expiryDate = "12/30", type = Card.MASTERCARD),
        Card(id = "preview-2", maskedPan = "XXXX XXXX XXXX 5678", expiryDate = "01/20", type = Card.VISA),
    )
}
