package rental2

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Represents payment details for a Nets payment transaction.
 *
 * @property rentalId Unique identifier for the rental associated with this payment.
 * @property merchantId Merchant identifier used for payment processing.
 * @property netsTransactionId Transaction identifier from Nets.
 * @property redirectUrl URL to redirect the user to after payment.
 * @property amount Total payment amount.
 */
@Parcelize
data class NetsPaymentDetails(
    val rentalId: String,
    val merchantId: String,
    val netsTransactionId: String,
    val redirectUrl: String,
    val amount: Double,
) : Parcelable
