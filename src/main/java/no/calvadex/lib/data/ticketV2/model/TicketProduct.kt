package no.calvadex.lib.data.ticketV2.model

import app.fragments.TicketProductFragment
import no.calvadex.lib.data.common.LocalizedText

data class TicketProduct(
    val ticketType: TicketType,
    val ticketTypeText: LocalizedText?,
    val passengerType: PassengerType,
    val passengerTypeText: LocalizedText?,
    val originalPassengerType: PassengerType?,
    val originalPassengerTypeText: LocalizedText?,
    val maxNumberOfPassengers: Int,
    val zoneDetails: List<ZoneDetail> = emptyList()
) {
    companion object {
        /**
         * Types are resolved by name from their raw API strings. Each text field stays null when
         * either the text or its fragment is missing. originalPassengerType stays null when the
         * API leaves it out.
         */
        internal fun fromApiModel(apiModel: TicketProductFragment) = TicketProduct(
            ticketType = TicketType.fromName(apiModel.ticketTypeValue.rawValue),
            ticketTypeText = apiModel.ticketTypeText?.textFragment?.let { LocalizedText.fromApiModel(it) },
            passengerType = PassengerType.fromName(apiModel.passengerTypeValue.rawValue),
            passengerTypeText = apiModel.passengerTypeText?.textFragment?.let { LocalizedText.fromApiModel(it) },
            originalPassengerType = apiModel.originalPassengerTypeValue?.let {
                PassengerType.fromName(it.rawValue)
            },
            originalPassengerTypeText = apiModel.originalPassengerTypeText?.textFragment?.let {
                LocalizedText.fromApiModel(it)
            },
            maxNumberOfPassengers = apiModel.maxNumberOfPassengersValue,
            zoneDetails = apiModel.zoneDetailsValue.map {
                // The API list is always mapped here, so the emptyList default applies only when
                // the class is built directly.
                ZoneDetail.fromApiModel(it.zoneDetailFragment)
            }
        )
    }
}
