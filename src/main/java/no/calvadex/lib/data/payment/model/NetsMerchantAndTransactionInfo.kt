/*
 * Pairs a merchant id with one transaction; this class is not Parcelable.
 */
package no.calvadex.lib.data.payment.model

data class NetsMerchantAndTransactionInfo(
    val merchantId: String,
    val netsTransaction: NetsTransaction
)
