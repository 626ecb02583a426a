/*
 * Holds one line's upcoming departures at a place as a snapshot that can be both parcelled and
 * serialized, built from either a live departure or a saved line favourite. Both factories map
 * each estimated call in the same way: the shown time prefers the expected departure over the
 * aimed one, and a call is realtime only when an expected time is present. An extension in the
 * companion turns a snapshot back into a line favourite input for a given quay.
 */
package travel.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import no.calvadex.lib.api.operations.type.LineFavoriteInput
import no.calvadex.lib.data.favourites.LineFavourite
import no.calvadex.lib.data.place.Place

/**
 * The serial name is set explicitly, so the encoded type name does not follow this class's
 * package; changing it changes what gets written.
 */
@Serializable
@SerialName("no.calvadex.lib.data.travel.model.DepartureDetails")
@Parcelize
data class DepartureDetails(
    val departureId: String,
    val place: Place,
    val destination: String,
    val publicCode: String,
    val lineColor: ThemeColor,
    val textColor: ThemeColor,
    val lineId: String,
    val transportModeDetails: TransportModeDetails,
    val estimatedCalls: List<DepartureDetailEstimatedCall>,
    val direction: String,
) : Parcelable {
    companion object {
        /**
         * Transport mode details come from the parameter, while both colours come from the
         * departure line's own details, so the two can differ. For example, expected null and
         * aimed 10:05 gives time 10:05 and isRealtime false, while expected 10:07 gives time 10:07
         * and isRealtime true.
         */
        fun createFromDeparture(
            departure: Departure,
            transportModeDetails: TransportModeDetails,
            place: Place
        ): DepartureDetails {
            return DepartureDetails(
                departureId = departure.id,
                place = place,
                destination = departure.line.destinationName,
                publicCode = departure.line.publicCode,
                lineColor = departure.line.transportModeDetails.color,
                textColor = departure.line.transportModeDetails.textColor,
                lineId = departure.line.id,
                transportModeDetails = transportModeDetails,
                estimatedCalls = departure.estimatedCalls.map { call ->
                    DepartureDetailEstimatedCall(
                        serviceJourneyId = call.serviceJourneyId,
                        time = call.departureTime.expected ?: call.departureTime.aimed,
                        isRealtime = call.departureTime.expected != null,
                        situations = call.situations,
                        transportSubMode = call.transportSubMode,
                        aimedDepartureTime = call.departureTime.aimed,
                        state = call.state,
                        operationalDate = call.operatingDate
                    )
                },
                direction = departure.line.directionText,
            )
        }

        /**
         * The favourite's key becomes the departure id, and its line supplies the transport
         * details and both colours.
         */
        fun createFromLineFavourite(
            lineFavourite: LineFavourite,
            place: Place
        ): DepartureDetails {
            return DepartureDetails(
                departureId = lineFavourite.key,
                place = place,
                destination = lineFavourite.line.destinationName,
                publicCode = lineFavourite.line.publicCode,
                lineId = lineFavourite.line.id,
                transportModeDetails = lineFavourite.line.transportModeDetails,
                estimatedCalls = lineFavourite.departures.map { call ->
                    DepartureDetailEstimatedCall(
                        serviceJourneyId = call.serviceJourneyId,
                        time = call.departureTime.expected ?: call.departureTime.aimed,
                        isRealtime = call.departureTime.expected != null,
                        situations = call.situations,
                        transportSubMode = call.transportSubMode,
                        aimedDepartureTime = call.departureTime.aimed,
                        state = call.state,
                        operationalDate = call.operatingDate
                    )
                },
                direction = lineFavourite.line.directionText,
                lineColor = lineFavourite.line.transportModeDetails.color,
                textColor = lineFavourite.line.transportModeDetails.textColor
            )
        }

        /**
         * This is declared as a member of the companion, so it can only be called where the
         * companion is in scope. The destination is sent as the front text, and neither the place
         * nor the calls are carried over.
         */
        fun DepartureDetails.toQuay(quayId: String): LineFavoriteInput {
            return LineFavoriteInput(
                quayId = quayId,
                lineId = lineId,
                direction = direction,
                frontText = destination
            )
        }
    }
}
