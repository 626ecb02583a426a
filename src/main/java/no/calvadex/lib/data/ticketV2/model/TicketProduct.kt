/*
 * Maps a TicketProductFragment from the GraphQL API into TicketProduct. Types convert through
 * TicketType.fromString and PassengerType.fromName, texts through Text.fromDto, and each zone
 * through ZoneDetail.fromApiModel.
 */
package no.calvadex.lib.data.ticketV2.model

import app.fragments.TicketProductFragment
import no.calvadex.lib.data.common.Text

data class TicketProduct(
    val ticketType: TicketType,
    val ticketTypeText: Text?,
    val passengerType: PassengerType,
    val passengerTypeText: Text?,
    val originalPassengerType: PassengerType?,
    val originalPassengerTypeText: Text?,
    val maxNumberOfPassengers: Int,
    val zoneDetails: List<ZoneDetail> = emptyList()
) {
    companion object {
        /**
         * Each optional text is read through a null-safe chain, so a missing text or textFragment
         * gives null instead of failing; originalPassengerType is null when the API omits it.
         */
        internal fun fromApiModel(apiModel: TicketProductFragment) = TicketProduct(
            ticketType = TicketType.fromString(apiModel.ticketType.rawValue),
            ticketTypeText = apiModel.ticketTypeText?.textFragment?.let { Text.fromDto(it) },
            passengerType = PassengerType.fromName(apiModel.passengerType.value),
            passengerTypeText = apiModel.passengerTypeText?.textFragment?.let { Text.fromDto(it) },
            originalPassengerType = apiModel.originalPassengerType?.let {
                PassengerType.fromName(it.value)
            },
            originalPassengerTypeText = apiModel.originalPassengerTypeText?.textFragment?.let {
                Text.fromDto(it)
            },
            maxNumberOfPassengers = apiModel.maxNumberOfPassengers,
            zoneDetails = apiModel.zoneDetails.map {
                // Zone details here always come from the API list, so the empty default only
                // applies when the class is built directly.
                ZoneDetail.fromApiModel(it.zoneDetailFragment)
            }
        )
    }
}
