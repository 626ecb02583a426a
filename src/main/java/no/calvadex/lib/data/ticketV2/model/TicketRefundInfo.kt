/*
 * Carries the refund figures for a ticket and can be passed as a Parcelable or encoded with
 * kotlinx.serialization.
 */
package no.calvadex.lib.data.ticketV2.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Keep
@Parcelize
data class TicketRefundInfo(
    val refundableAmount: Double,
    val isRefundable: Boolean,
    val feeAmount: Double,
    val restAmount: Double
):Parcelable {
  companion object{
      /**
       * Shared fallback that is not refundable and has every amount set to zero.
       */
      val notRefundable = TicketRefundInfo(
          0.0,
          false,
          0.0,
          0.0
      )
  }
}
