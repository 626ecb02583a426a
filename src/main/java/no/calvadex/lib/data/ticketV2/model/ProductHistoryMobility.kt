/*
 * Holds one mobility entry of product history as a parcelable value with an id, a cursor and an
 * end date. A companion factory builds it from the matching fragment.
 */
package no.calvadex.lib.data.ticketV2.model

import android.os.Parcelable
import app.fragments.ProductHistoryFragment
import java.time.OffsetDateTime
import kotlinx.parcelize.Parcelize

@Parcelize
data class ProductHistoryMobility(
    override val id: String,
    override val cursor: String,
    override val endDate: OffsetDateTime,
) : ProductHistoryEntry, Parcelable {

    companion object {
        // Builds a history entry from the mobility part of a product history fragment.
        fun fromProductHistoryMobility(
            onProductHistoryMobility: ProductHistoryFragment.OnProductHistoryMobility,
        ): ProductHistoryEntry {
            // Inside the with block, id, cursor and endDate resolve against the nested fragment.
            // The factory copies them as they are.
            with (onProductHistoryMobility.productHistoryMobilityFragment) {
                return ProductHistoryMobility(
                    id = id,
                    cursor = cursor,
                    endDate = endDate,
                )
            }
        }
    }
}
