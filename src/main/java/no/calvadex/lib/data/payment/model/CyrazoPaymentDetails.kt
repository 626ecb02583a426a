/*
 * Pairs an order id with its payment URL, made Parcelable through @Parcelize.
 */
package no.calvadex.lib.data.payment.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CyrazoPaymentDetails(
    val orderId: String,
    val paymentUrl: String
) : Parcelable
