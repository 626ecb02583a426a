/*
 * Holds one immutable snapshot of the add-zones picker: origin zones or place, destination zone or
 * place, passengers, price and recommendation texts, messages and a lookup status. Changes are
 * made by copying with new values.
 */
package no.calvadex.app.feature.ticket.addzones.pickzone

import no.calvadex.lib.data.place.Place
import no.calvadex.lib.data.ticketV2.model.PassengerInput
import no.calvadex.lib.data.ticketv3.Ticket2
import no.calvadex.lib.data.zone.ZoneV2
import no.renbeto.ds.view.messages.MessageType

/**
 * Only fromZonesText, toZoneText and buttonText lack defaults, so every construction must supply
 * them; nextButtonIsEnabled and isButtonEnabled are independent flags.
 */
data class TicketAddZonesPickerViewState(
    val isLoading: Boolean = false,
    val nextButtonIsEnabled: Boolean = false,
    val isFromZoneMyTicket: Boolean = false,
    val isFromZoneMyLocation: Boolean = false,
    val fromZones: List<ZoneV2> = emptyList(),
    val fromPlace: Place? = null,
    val fromZonesText: String,
    val fromPlaceText: String? = null,
    val isToZoneMyLocation: Boolean = false,
    val toZone: ZoneV2? = null,
    val toPlace: Place? = null,
    val passengerInput: List<PassengerInput> = emptyList(),
    val toZoneText: String,
    val toPlaceText: String? = null,
    val zonesStatus: ZonesStatus? = null,
    val zonePickerMessages: List<String> = emptyList(),
    val message: String? = null,
    val ticket: Ticket2? = null,
    val messageType: MessageType = MessageType.INFO,
    val recommendTitle: String? = null,
    val recommendDescription: String? = null,
    val priceDescription: String? = null,
    val priceString: String? = null,
    val isButtonEnabled: Boolean = false,
    val buttonText: String,
    val zonesNeeded: List<ZoneV2> = emptyList(),
) {
    /**
     * A closed set, so a when over it needs no else branch; a null zonesStatus lies outside these
     * cases.
     */
    sealed class ZonesStatus {
        object Initial : ZonesStatus()

        /**
         * Text may be null, so an error can arrive without a message.
         */
        data class Error(val text: String?) : ZonesStatus()

        object Done : ZonesStatus()
    }
}
