/*
 * Holds one ticket entry of product history as a parcelable value, built from the ticket fragment
 * by a companion factory. The factory copies id, cursor, end date, expiry flag and ticket type as
 * they are. It converts each zone, tag and passenger through that type's own mapper. It splits the
 * readable ticket type into a product name and an optional description.
 */
package no.calvadex.lib.data.ticketV2.model

import android.os.Parcelable
import app.fragments.ProductHistoryFragment
import java.time.OffsetDateTime
import kotlinx.parcelize.Parcelize
import no.calvadex.lib.data.ticketv3.PassengerV2
import no.calvadex.lib.data.zone.ZoneV2

/**
 * Parcelize must be able to write every field type, including ZoneV2, TicketTag and PassengerV2.
 */
@Parcelize
data class ProductHistoryTicket(
    override val id: String,
    override val cursor: String,
    override val endDate: OffsetDateTime,
    val isExpired: Boolean,
    val zoneList: List<ZoneV2>,
    val tags: List<TicketTag>,
    val passengers: List<PassengerV2>,
    val ticketType: String,
    val ticketTypeName: String,
    val ticketTypeDescription: String?,
): ProductHistoryEntry, Parcelable  {

    companion object {
        // Builds a history entry from the ticket part of a product history fragment.
        fun fromProductHistory(onProductHistory: ProductHistoryFragment.OnProductHistoryTicket_v2): ProductHistoryEntry {
            with (onProductHistory.productHistoryTicketFragmentV2) {
                // Each list mapping keeps the fragment's order and size, so an empty list in the
                // fragment gives an empty list here. The result is returned as the
                // ProductHistoryEntry interface.
                return ProductHistoryTicket(
                    id = id,
                    cursor = cursor,
                    endDate = endDate,
                    isExpired = isExpired,
                    zoneList = zoneList.map { ZoneV2.fromFragment(it.zoneFragmentV2) },
                    tags = tags.map { TicketTag.fromTag(it) },
                    ticketType = ticketType,
                    passengers = passengers.map { PassengerV2.fromApiModel(it.passengerFragmentV2) },
                    ticketTypeName = readableTicketType.productName,
                    ticketTypeDescription = readableTicketType.description,
                )
            }
        }
    }
}
