/*
 * Declares the fields every ticket kind exposes, so callers can handle tickets without knowing the
 * concrete type. Because the interface is sealed, its implementations must live in this module and
 * package. The companion builds a model from a delivery API fragment by checking which ticket
 * variant the fragment carries.
 */
package no.calvadex.lib.data.ticketv3

import android.os.Parcelable
import java.time.LocalDateTime
import no.calvadex.lib.data.ticketV2.model.PriceWithVatPercentage
import no.calvadex.lib.data.ticketV2.model.TicketRefundInfo
import no.calvadex.lib.data.zone.ZoneV2
import app.fragments.TicketDeliveryFragmentV2
import kotlinx.serialization.Serializable
import productfilter.model.DisplayText
import no.calvadex.lib.data.ticketV2.model.TicketTag

@Serializable
sealed interface TicketDeliverable : Parcelable {
	// common fields
	val id: String
	val readableId: String
	val orderId: String
	val displayId: String
	val icon: DisplayText
	val tags: List<TicketTag>
	val segments: List<ExtraInfoField>
	val ticketItems: List<TicketTransportMode>
	val zoneList: List<ZoneV2>
	val passengers: List<PassengerV2>
	val product: ProductText
	val basePrice: PriceWithVatPercentage
	val price: PriceWithVatPercentage
	val expirationDateTime: LocalDateTime?
	val validAllZones : Boolean
	val isExpired: Boolean
	val refundInfo: TicketRefundInfo

	companion object {
		/**
		 * The v3 ticket variant is checked before the pickup variant, so it takes precedence. The
		 * result is null when the fragment has no ticket or matches neither variant.
		 */
		fun fromApiModel(apiModel: TicketDeliveryFragmentV2): Ticket2? {
			val ticketV3 = apiModel.ticket?.onTicket_v3
			val pickupTicketV2 = apiModel.ticket?.onPickupTicket_v2
			return if (ticketV3 != null) {
				Ticket.fromNewApiModel(ticketV3.ticketFragmentV3)
			} else if (pickupTicketV2 != null) {
				PickupTicket.fromApiModel(pickupTicketV2.pickupTicketFragmentV2)
			} else null
		}
	}
}
