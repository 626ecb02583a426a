package no.calvadex.app.feature.payment

import no.calvadex.lib.data.payment.model.PaymentConfirmation

/**
 * Sealed type for pending add-card sessions; its one variant wraps a card confirmation.
 */
sealed class CardSession {
    data class AeraCardSession(val aeraAddCardSession: PaymentConfirmation.CardConfirmation) : CardSession()
}
