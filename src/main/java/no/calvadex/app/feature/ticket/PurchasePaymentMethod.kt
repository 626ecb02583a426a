package no.calvadex.app.feature.ticket

import no.calvadex.app.feature.payment.ui.PaymentMethod

enum class PurchasePaymentMethod {
    Cyrazo,
    MASTERCARD,
    VISA,
    ;

    companion object {
        fun fromPaymentMethod(preferredPaymentMethod: PaymentMethod): PurchasePaymentMethod? {
            return when (preferredPaymentMethod) {
                is PaymentMethod.CyrazoPayment -> Cyrazo
                is PaymentMethod.CardPayment -> fromName(preferredPaymentMethod.card.type)
            }
        }

        /**
         * Matching ignores case, so "visa" and "Cyrazo" both resolve; an unrecognised card brand
         * gives null instead of throwing.
         */
        fun fromName(string: String): PurchasePaymentMethod? {
            return PurchasePaymentMethod.entries.firstOrNull { it.name.equals(string, ignoreCase = true) }
        }
    }
}
