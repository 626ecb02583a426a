/*
 * Two parcelable confirmation shapes: a card confirmation with a transaction id and registration
 * URL, or an order confirmation with a payment URL.
 */
package no.calvadex.lib.data.payment.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Sealed, so a when expression over its subclasses can be exhaustive.
 */
sealed class PaymentConfirmation : Parcelable {

    @Parcelize
    data class CardConfirmation(
        val transactionId: String,
        val registrationUrl: String
    ) : PaymentConfirmation()

    @Parcelize
    data class OrderConfirmation(
        val orderId: String,
        val paymentUrl: String
    ) : PaymentConfirmation()

}
