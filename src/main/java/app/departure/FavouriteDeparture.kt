/*
 * Models a departure shown for a favourite place as one of two variants: a single departure on a
 * leg, or a suggested trip. Both pass their shared fields up to the base constructor, and the
 * sealed base lets a `when` cover both cases exhaustively.
 */
package app.departure

import java.time.LocalDateTime
import no.calvadex.lib.data.favourites.FavouritePlaceType
import vellevo.WalkRequest
import travel.model.DepartureDetails
import travel.model.Leg
import travel.model.LegDetails
import travel.model.Trip

/**
 * The quay id is nullable here because only the travel suggestion may lack one.
 */
sealed class FavouriteDeparture(
    open val departureTime: LocalDateTime,
    open val favouritePlaceType: FavouritePlaceType,
    open val quayId: String?,
    open val header: String,
    open val talkBackText: String,
) {

    /**
     * This variant narrows quayId to non-null. The place type defaults to HOME when omitted.
     */
    data class Departure(
        override val departureTime: LocalDateTime,
        override val favouritePlaceType: FavouritePlaceType = FavouritePlaceType.HOME,
        override val quayId: String,
        override val header: String,
        override val talkBackText: String,
        val leg: Leg,
        val line: LegDetails,
        val departureDetails: DepartureDetails?,
        val departureId: String?,
        val operationalDate: String?,
    ) : FavouriteDeparture(departureTime, favouritePlaceType, quayId, header, talkBackText)

    /**
     * This variant keeps the whole trip and an encoded search string. The search parameters may be
     * null.
     */
    data class TravelSuggestion(
        override val departureTime: LocalDateTime,
        override val favouritePlaceType: FavouritePlaceType = FavouritePlaceType.HOME,
        override val quayId: String?,
        override val header: String,
        override val talkBackText: String,
        val trip: Trip,
        val searchParametersOtp2: WalkRequest?,
        val encodedSearchArguments: String,
    ) : FavouriteDeparture(departureTime, favouritePlaceType, quayId, header, talkBackText)
}
