/*
 * Converts a ticket product information fragment into a plain data class, passing nested passenger
 * and zone fragments to their own converters and turning the optional start date into a
 * LocalDateTime.
 */
package no.calvadex.lib.data.ticketv3

import app.fragments.TicketProductInformationFragment
import java.time.LocalDateTime
import no.calvadex.lib.data.zone.ZoneV2

data class TicketProductInformation(
    val ticketType: String,
    val readableTicketType: ProductText,
    val passengers: List<PassengerV2>,
    val zoneList: List<ZoneV2>,
    val validAllZones: Boolean,
    val startDate: LocalDateTime?,
    val changeStartDateAllowed: Boolean,
) {
    companion object {
        /**
         * Most fields are copied one-to-one, except readableTicketType, which is rebuilt as a
         * ProductText from its description and productName. A null startDate stays null, and empty
         * passenger or zone lists give empty lists.
         */
        fun fromModel(model: TicketProductInformationFragment): TicketProductInformation =
            TicketProductInformation(
                ticketType = model.ticketType,
                readableTicketType = ProductText(model.readableTicketType.description, model.readableTicketType.productName),
                passengers = model.passengers.map { PassengerV2.fromApiModel(it.passengerFragmentV2) },
                zoneList = model.zoneList.map { ZoneV2.fromFragment(it.zoneFragmentV2) },
                validAllZones = model.validAllZones,
                startDate = model.startDate?.toLocalDateTime(),
                changeStartDateAllowed = model.changeStartDateAllowed,
            )
    }
}
