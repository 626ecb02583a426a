package travel.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import no.calvadex.lib.api.operations.type.LineFavoriteInput
import no.calvadex.lib.data.favourites.LineFavourite
import no.calvadex.lib.data.place.Place

/**
 * The serial name is fixed, so serialized data keeps decoding even if this class moves to another
 * package.
 */
@Serializable
@SerialName("no.calvadex.lib.data.travel.model.DepartureDetails")
@Parcelize
data class DepartureDetails(
    val departureId: String,
    val place: Place,
    val destination: String,
    val publicCode: String,
    val lineColor: Color,
    val textColor: Color,
    val lineId: String,
    val transportModeDetails: TransportModeDetails,
    val estimatedCalls: List<DepartureDetailEstimatedCall>,
    val direction: String,
) : Parcelable {
    companion object {
        /**
         * Each call's time is the expected time when present, else the aimed one. isRealtime is
         * true only in the first case, and scheduledTime always keeps the aimed time. Example:
         * aimed 10:00 and expected 10:03 give time 10:03, realtime true, scheduled 10:00.
         */
        fun createFromDeparture(
            departure: Departure,
            transportModeDetails: TransportModeDetails,
            place: Place
        ): DepartureDetails {
            return DepartureDetails(
                departureId = departure.identifier,
                place = place,
                destination = departure.routeLine.destination,
                publicCode = departure.routeLine.publicCode,
                lineColor = departure.routeLine.lineColor,
                textColor = departure.routeLine.textColor,
                lineId = departure.routeLine.id,
                transportModeDetails = transportModeDetails,
                estimatedCalls = departure.calls.map { call ->
                    DepartureDetailEstimatedCall(
                        journeyId = call.journeyId,
                        time = call.times.expected ?: call.times.aimed,
                        isRealtime = call.times.expected != null,
                        situations = call.situations,
                        transportSubMode = call.transportSubMode,
                        scheduledTime = call.times.aimed,
                        state = call.state,
                        operatingDay = call.operationalDate
                    )
                },
                direction = departure.routeLine.direction,
            )
        }

        /**
         * Maps calls the same way as createFromDeparture, so keep the two mappings in step.
         * Transport mode details come from the favourite's route line, not from a parameter.
         */
        fun createFromLineFavourite(
            lineFavourite: LineFavourite,
            place: Place
        ): DepartureDetails {
            return DepartureDetails(
                departureId = lineFavourite.identifier,
                place = place,
                destination = lineFavourite.routeLine.destination,
                publicCode = lineFavourite.routeLine.publicCode,
                lineId = lineFavourite.routeLine.id,
                transportModeDetails = lineFavourite.routeLine.transportModeDetails,
                estimatedCalls = lineFavourite.calls.map { call ->
                    DepartureDetailEstimatedCall(
                        journeyId = call.journeyId,
                        time = call.times.expected ?: call.times.aimed,
                        isRealtime = call.times.expected != null,
                        situations = call.situations,
                        transportSubMode = call.transportSubMode,
                        scheduledTime = call.times.aimed,
                        state = call.state,
                        operatingDay = call.operationalDate
                    )
                },
                direction = lineFavourite.routeLine.direction,
                lineColor = lineFavourite.routeLine.lineColor,
                textColor = lineFavourite.routeLine.textColor
            )
        }

        /**
         * Declared inside the companion, so callers need the companion in scope. Only line,
         * direction and destination are carried over, and the caller supplies quayId.
         */
        fun DepartureDetails.toQuay(quayId: String): LineFavoriteInput {
            return LineFavoriteInput(
                quayId = quayId,
                lineId = lineId,
                direction = direction,
                destination = destination
            )
        }
    }
}
