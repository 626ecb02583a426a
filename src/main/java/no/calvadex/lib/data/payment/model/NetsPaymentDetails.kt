/*
 * Parcelable value holding the order, merchant and transaction ids together with the redirect URL.
 */
package no.calvadex.lib.data.payment.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class NetsPaymentDetails(
    val orderId: String,
    val merchantId: String,
    val netsTransactionId: String,
    val redirectUrl: String
) : Parcelable
