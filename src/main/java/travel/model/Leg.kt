/*
 * Defines the leg model, one segment of a trip that the app stores with kotlinx serialization and
 * passes between Android components as a Parcelable. Instances are built by Leg.fromApi from a
 * TripFragment.Leg API response. Transit-only data is read from the optional onTransitLeg_v2 part
 * and falls back to null, false, true or empty lists when that part is absent. The body properties
 * isVehicleTransport, id and lineNameAndNumber are derived from the constructor fields, so they
 * are never set directly.
 */
package travel.model

import android.os.Parcelable
import app.fragments.TripFragment
import location2.GeoPoint
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import no.calvadex.lib.data.common.decodePolyline
import no.calvadex.lib.data.common.encodePolyline
import no.calvadex.lib.data.situation.Situation
import no.calvadex.lib.data.vehicle.QuayCapacity

/**
 * The explicit SerialName fixes the serialized type name independently of this class's package and
 * name. Keep it unchanged so that stored data still decodes.
 */
@Serializable
@SerialName("no.calvadex.lib.data.travel.model.Leg")
@Parcelize
data class Leg(
    val duration: Int,
    val distance: Int,
    val publicCode: String?,
    val lineColor: ThemeColor?,
    val destinationDisplay: String?,
    val transportModeDetails: TransportModeDetails,
    val polyline: List<GeoPoint>,
    val realtime: Boolean,
    val from: JourneyStop,
    val to: JourneyStop,
    val intermediateStops: List<JourneyStop>,
    val situations: List<Situation>,
    val ticketPurchaseIsSupported: Boolean,
    val walkingStepEstimate: Int?,
    val isWithinOwnerZones: Boolean,
    val authorityId: String?,
    val authorityName: String?,
    val transportSubMode: String?,
    val serviceJourneyId: String?,
    val operatingDate: String?,
    val quayCapacity: QuayCapacity?,
    val lineId: String?,
    val state: DepartureStatus,
    val serviceJourneyPolyLine: List<GeoPoint>,
    val transferWarning: Boolean,
    val interchange: Interchange?,
) : Parcelable {
    /**
     * This is computed in the initializer, so Parcelize skips it and it is rebuilt from
     * transportModeDetails each time a Leg is constructed. Foot and Unknown give false, and every
     * other mode gives true.
     */
    @IgnoredOnParcel
    val isVehicleTransport: Boolean =
        transportModeDetails.transportMode !in listOf(TransportMode.Unknown, TransportMode.Foot)

    /**
     * This is recomputed on every read by joining the intermediate stop ids with joinToString's
     * default ", " separator. Stops "A" and "B" give "A, B". The from and to stops do not affect
     * it.
     */
    val id: String
        get() = intermediateStops.joinToString { stop -> stop.id }

    /**
     * With publicCode "31", a destinationDisplay of " Centrum " gives "31 Centrum" and a null
     * destinationDisplay gives "31". A null publicCode gives the fixed fallback label whatever
     * destinationDisplay holds.
     */
    @IgnoredOnParcel
    val lineNameAndNumber: String = publicCode?.let { code -> destinationDisplay?.trim()?.let { "$code $it" } ?: code } ?: "Gåtur"

    /**
     * Only a subset of the fields is printed. The polyline is shown in encoded form rather than as
     * a point list, and isWithinOwnerZones appears under the label isOnlyInOwnerZones.
     */
    override fun toString(): String =
        "duration: $duration, distance: $distance, publicCode: $publicCode, lineColor: $lineColor" +
            ", destinationDisplay: $destinationDisplay, transportModeDetails: $transportModeDetails" +
            ", polyline: ${encodePolyline(polyline)}, realtime: $realtime, from: $from, to: $to" +
            ", intermediateStops: ${intermediateStops.map { it.toString() }}" +
            ", situations: ${situations.map { it.toString() }}" +
            ", ticketPurchaseIsSupported: $ticketPurchaseIsSupported, walkingStepEstimate: $walkingStepEstimate" +
            ", isOnlyInOwnerZones: $isWithinOwnerZones, authorityId: $authorityId, transportSubMode: $transportSubMode, "

    companion object {
        /**
         * Both polylines are decoded and copied point by point into GeoPoint, and a missing
         * encoded string becomes an empty list. quayCapacity is always null here. Transport mode
         * and its colors are read without null checks, unlike the line fields.
         */
        fun fromApi(leg: TripFragment.Leg): Leg {
            // When the API leg has no transit part, every field read from it falls back.
            // publicCode, line and authority become null, ticketPurchaseIsSupported becomes true,
            // isWithinOwnerZones and transferWarning become false, and state becomes Unknown.
            val onTransitLeg = leg.onTransitLeg_v2
            // The state label is matched case-insensitively against TransitState names, and
            // unmatched labels become Unknown. Situations for which fromApiModel returns null are
            // dropped.
            return Leg(
                duration = leg.duration,
                distance = leg.distance,
                publicCode = onTransitLeg?.line?.lineFragment?.publicCode,
                destinationDisplay = onTransitLeg?.line?.lineFragment?.destinationDisplay,
                ticketPurchaseIsSupported = onTransitLeg?.ticketPurchaseIsSupported ?: true,
                walkingStepEstimate = leg.onWalkingLeg_v2?.stepEstimate,
                isWithinOwnerZones = onTransitLeg?.isWithinOwnerZones ?: false,
                authorityId = onTransitLeg?.line?.lineFragment?.authority?.id,
                authorityName = onTransitLeg?.line?.lineFragment?.authority?.name,
                transportSubMode = onTransitLeg?.transportSubMode,
                serviceJourneyId = onTransitLeg?.serviceJourneyId,
                operatingDate = onTransitLeg?.operatingDate,
                quayCapacity = null,
                lineId = onTransitLeg?.line?.lineFragment?.id,
                state = onTransitLeg?.state?.let { stateValue ->
                    DepartureStatus.entries.find { it.name.lowercase() == stateValue.label.lowercase() } ?: DepartureStatus.Unknown
                } ?: DepartureStatus.Unknown,
                serviceJourneyPolyLine = onTransitLeg?.serviceJourneyPolyLine?.let { decodePolyline(it).map { p -> GeoPoint(p.latitude, p.longitude) } } ?: emptyList(),
                transferWarning = onTransitLeg?.transferDetails?.transferWarning ?: false,
                interchange = onTransitLeg?.transferDetails?.interchange?.let {
                    // An Interchange is created only when both transferDetails and its interchange
                    // are present, and it takes the plain text of the title and description.
                    Interchange(
                        title = it.title.text,
                        description = it.description.text,
                        staySeated = it.staySeated
                    )
                },
                lineColor = onTransitLeg?.line?.lineFragment?.lineColor?.color?.let {
                        // The line color stays null if any step from line through color is
                        // missing.
                        ThemeColor.fromApiColor(
                            it.colorFragment
                        )
                    },
                polyline = leg.encodedPolyLine?.let { decodePolyline(it).map { p -> GeoPoint(p.latitude, p.longitude) } } ?: emptyList(),
                transportModeDetails = TransportModeDetails(
                    transportMode = leg.transportMode_v2.transportMode.toTransportMode(),
                    color = ThemeColor.fromApiColor(leg.transportMode_v2.colors.color.colorFragment),
                    textColor = ThemeColor.fromApiColor(leg.transportMode_v2.colors.textColor.colorFragment),
                ),
                realtime = leg.realtime,
                from = JourneyStop.fromData(leg.fromStop.journeyStopFragment_v2),
                to = JourneyStop.fromData(leg.toStop.journeyStopFragment_v2),
                intermediateStops = leg.intermediateStops.map { stop -> JourneyStop.fromData(stop.journeyStopFragment_v2) },
                situations = leg.situations.mapNotNull { situation -> Situation.fromApiModel(situation.situationFragment) }
            )
        }
    }
}
