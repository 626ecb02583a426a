/*
 * Three payment totals as doubles, usable with kotlinx serialization and Android parcels.
 */
package no.calvadex.lib.data.receipt.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class PaymentDetails(
    val totalAmount: Double,
    val totalVatAmount: Double,
    val totalVatAmountFor25Percent: Double,
) : Parcelable
