/*
 * Holds one receipt delivery's identifiers, status, description, type and payment details as an
 * immutable value that can travel in an Android Parcel or through kotlinx.serialization; only the
 * vehicle rental display id may be null.
 */
package no.calvadex.lib.data.receipt.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class ReceiptDelivery(
    val id: String,
    val status: String,
    val displayId: String,
    val vehicleRentalDisplayId: String?,
    val description: String,
    val type: ReceiptDeliveryType,
    val paymentDetails: DeliveryKind,
    ) : Parcelable
