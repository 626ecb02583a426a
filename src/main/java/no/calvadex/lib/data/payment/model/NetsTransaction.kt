/*
 * Pairs a transaction id with its redirect URL; this class is not Parcelable.
 */
package no.calvadex.lib.data.payment.model

data class NetsTransaction(
    val transactionId: String,
    val redirectUrl: String
)
