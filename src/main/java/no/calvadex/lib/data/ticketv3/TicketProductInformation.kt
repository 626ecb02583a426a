package no.calvadex.lib.data.ticketv3

import app.fragments.TicketProductInformationFragment
import java.time.LocalDateTime
import no.calvadex.lib.data.zone.ZoneV2

data class TicketProductInformation(
    val ticketType: String,
    val readableTicketType: ReadableTicketType,
    val passengers: List<Passenger>,
    val zoneList: List<ZoneV2>,
    val validAllZones: Boolean,
    val startDate: LocalDateTime?,
    val changeStartDateAllowed: Boolean,
) {
    companion object {
        /**
         * Field-by-field copy of the fragment. Passenger and zone lists keep the fragment's order
         * and are mapped one to one. A missing start date stays null rather than being given a
         * default.
         */
        fun fromModel(model: TicketProductInformationFragment): TicketProductInformation =
            TicketProductInformation(
                ticketType = model.ticketTypeValue,
                readableTicketType = ReadableTicketType(model.readableTicketTypeValue.name, model.readableTicketTypeValue.info),
                passengers = model.passengersList.map { Passenger.fromModel(it.passengerFragmentV2Value) },
                zoneList = model.zoneListValue.map { ZoneV2.fromModel(it.zoneFragmentV2Value) },
                validAllZones = model.isValidAllZonesFlag,
                startDate = model.startDateValue?.toLocalDateTime(),
                changeStartDateAllowed = model.isChangeStartDateEnabled,
            )
    }
}
