/*
 * Models each row a travel details list can show as one variant of a sealed type, so a when
 * expression over TravelDetailsItem can cover every case without an else branch. The variants only
 * hold data and compute nothing. Times mostly arrive as preformatted strings, some paired with a
 * nullable LocalDateTime, and each row carries its own accessibility text. As data classes, rows
 * get structural equality over all their constructor fields.
 */
package no.calvadex.app.feature.travel.details

import androidx.annotation.DrawableRes
import location2.GeoPoint
import java.time.LocalDateTime
import travel.model.ThemeColor
import travel.model.Leg
import travel.model.TransportModeDetails
import no.calvadex.lib.data.situation.Situation
import no.calvadex.lib.data.vehicle.QuayCapacity

sealed class TravelDetailsItem {
    companion object {
        /**
         * A fixed time text in the HH:MM shape, reachable by every variant and by callers as
         * TravelDetailsItem.placeholderTime.
         */
        const val placeholderTime = "??:??"
    }

    /**
     * The onClick lambda takes part in equals and hashCode, so two otherwise equal rows compare
     * unequal unless they hold the same lambda instance.
     */
    data class Situations(
        val situations: List<Situation>,
        val color: ThemeColor,
        val onClick: () -> Unit,
    ) : TravelDetailsItem()

    /**
     * Departure time appears as aimed and expected strings plus a nullable LocalDateTime; the
     * quay, journey and date identifiers are nullable.
     */
    data class TransitHeader(
        val quayId: String?,
        val quayDescription: String?,
        val aimedDepartureTimeString: String,
        val departureStopName: String,
        val quayType: String,
        val quayName: String,
        val linePublicCode: String,
        val transportModeDetails: TransportModeDetails,
        val color: ThemeColor,
        val lineName: String,
        val expectedDepartureTimeString: String,
        val quayCapacity: QuayCapacity?,
        val serviceJourneyId: String?,
        val operatingDate: String?,
        val departureLocalTime: LocalDateTime?,
        val isCancelled: Boolean,
        val contentDescription: String,
        val showAccessibilityInfo: Boolean,
        val transportSubMode: String?,
    ) : TravelDetailsItem()

    data class TransitIntermediateStop(
        val color: ThemeColor,
        val stopName: String,
        val departureTime: String,
        val isCancelled: Boolean,
        val contentDescription: String,
    ) : TravelDetailsItem()

    /**
     * Equality also compares the whole Leg, so any change in the leg makes this row unequal to its
     * previous version.
     */
    data class TransitIntermediateStopsHeader(
        val headerText: String,
        val intermediateStopsOpen: Boolean,
        val talkbackText: String,
        val clickLabel: String,
        val color: ThemeColor,
        val leg: Leg,
        val departureTime: String,
        @DrawableRes val chevronIconId: Int,
    ) : TravelDetailsItem()

    /**
     * Unlike aimedArrivalTime, expectedArrivalTime is nullable, and isArrivalDelayed is stored as
     * given rather than derived from the two times.
     */
    data class TransitFooter(
        val quayId: String?,
        val quayDescription: String?,
        val arrivalName: String,
        val aimedArrivalTime: String,
        val arrivalPublicCode: String,
        val arrivalQuayName: String,
        val color: ThemeColor,
        val linePublicCode: String,
        val isCancelled: Boolean,
        val expectedArrivalTime: String?,
        val arrivalTime: LocalDateTime?,
        val isArrivalDelayed: Boolean,
        val contentDescription: String,
        val showAccessibilityInfo: Boolean,
    ) : TravelDetailsItem()

    /**
     * The start, end and duration visibility flags are set by whoever builds the row and are not
     * derived from the other fields.
     */
    data class WalkingOrCycling(
        val departureTime: String,
        val arrivalTime: String,
        val departureName: String,
        val arrivalName: String,
        val durationText: String,
        val durationTextForTalkback: String,
        val points: List<GeoPoint>,
        val isStartPositionVisible: Boolean,
        val isEndPositionVisible: Boolean,
        val isDurationVisible: Boolean,
        val departureContentDescription: String,
        val arrivalContentDescription: String,
        val contentTalkbackText: String,
        val mapOnClickLabel: String,
        val transportModeDetails: TransportModeDetails,
    ) : TravelDetailsItem()

    data class InterchangeNotice(
        val title: String,
        val text: String,
        @DrawableRes val icon: Int,
        @DrawableRes val illustration: Int,
        val onClick: () -> Unit,
    ) : TravelDetailsItem()
}
