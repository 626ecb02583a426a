/*
 * Maps the API's rental payment status onto an app enum that can be parceled and serialized, with
 * each constant keeping its API name as rawValue.
 */
package no.calvadex.lib.data.vehiclerental.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable
import no.calvadex.lib.api.operations.type.RentalPaymentStatus2

@Keep
@Parcelize
@Serializable
enum class RentalPaymentStatus(val rawValue: String) : Parcelable {
    Created("CREATED"),
    Reserved("RESERVED"),
    PendingSettlement("PENDING_SETTLEMENT"),
    Paid("PAID"),
    Failed("FAILED"),
    Cancelled("CANCELLED"),
    Unknown("UNKNOWN__"),
    ;

    companion object {
        /**
         * A null input, or any API value not listed, falls to Unknown, so callers never get null
         * back.
         */
        fun fromApi(paymentStatus: RentalPaymentStatus2?): RentalPaymentStatus {
            return when (paymentStatus) {
                RentalPaymentStatus2.CREATED -> Created
                RentalPaymentStatus2.RESERVED -> Reserved
                RentalPaymentStatus2.PENDING_SETTLEMENT -> PendingSettlement
                RentalPaymentStatus2.PAID -> Paid
                RentalPaymentStatus2.FAILED -> Failed
                RentalPaymentStatus2.CANCELLED -> Cancelled
                else -> Unknown
            }
        }
    }
}
