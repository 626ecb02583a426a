/*
 * Sealed and @Serializable, so the set of ticket kinds is closed and kotlinx serialization can
 * choose the concrete class when it encodes or decodes a Ticket2.
 */
package no.calvadex.lib.data.ticketv3

import android.os.Parcelable
import java.time.LocalDateTime
import kotlinx.serialization.Serializable
import no.calvadex.lib.data.ticketV2.model.PriceWithVatPercentage
import no.calvadex.lib.data.ticketV2.model.TicketRefundInfo
import no.calvadex.lib.data.ticketV2.model.TicketTag
import no.calvadex.lib.data.zone.ZoneV2
import productfilter.model.DisplayText

/** A ticket the user holds: an issued [Ticket] or a [PickupTicket] waiting to be picked up. */
@Serializable
sealed interface Ticket2 : Parcelable {
    val id: String
    val ticketType: String
    val orderId: String
    val validAllZones: Boolean
    val zoneList: List<ZoneV2>
    val basePrice: PriceWithVatPercentage
    val expirationDateTime: LocalDateTime?
    val extraFields: List<ExtraInfoField>
    val passengers: List<PassengerV2>
    val tags: List<TicketTag>
    val price: PriceWithVatPercentage
    val readableId: String
    val readableTicketType: ProductText
    val refundable: TicketRefundInfo
    val excludedTransportModes: List<TicketTransportMode>
    val icon: DisplayText
    val isExpired: Boolean
}
