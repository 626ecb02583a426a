/*
 * Holds an unfinished order's id, price, start and sortable times and vendor as an immutable value
 * that can be passed through Android parcels.
 */
package app.order.model

import android.os.Parcelable
import java.time.LocalDateTime
import kotlinx.parcelize.Parcelize
import no.calvadex.lib.data.evehicle.model.Vendor
import no.calvadex.lib.data.ticketV2.model.Price

@Parcelize
data class OutstandingOrder(
    val orderId: String,
    val price: Price,
    val sortableDate: LocalDateTime,
    val startedAt: LocalDateTime,
    val vendor: Vendor,
) : Parcelable
