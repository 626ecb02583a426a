package rental2

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Represents payment details for a Cyrazo payment flow.
 *
 * @param rentalId Unique identifier for the rental associated with the payment.
 * @param paymentUrl The URL to redirect the user to for completing the payment.
 */
@Parcelize
data class CyrazoPaymentDetails(
    val rentalId: String,
    val paymentUrl: String,
) : Parcelable
