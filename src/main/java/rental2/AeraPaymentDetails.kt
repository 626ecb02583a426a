package rental2

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Represents payment details for an Aera rental transaction.
 *
 * @property rentalId Unique identifier of the rental.
 * @property paymentUrl The URL used to initiate the payment.
 */
@Parcelize
data class AeraPaymentDetails(
    val rentalId: String,
    val paymentUrl: String,
) : Parcelable
