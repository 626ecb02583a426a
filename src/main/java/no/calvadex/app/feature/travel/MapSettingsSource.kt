/*
 * Serializable enum of map settings sources, kept from shrinking, where each constant maps to a
 * fixed lowercase analytics label.
 */
package no.calvadex.app.feature.travel

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
enum class MapSettingsSource {
    TravelDetails,
    DepartureDetails,
    MySpace,
    DemandResponsiveTransport,
    Departures,
    POI,
    PelbeTecStation,
    EVehicle,
    ActivePelbeTecTrip,
    DemandResponsiveTransportServiceInformation;

    /**
     * Exhaustive when with no else, so a new constant won't compile until it gets a label; labels
     * needn't match names, e.g. MySpace gives "travel".
     */
    fun toAnalyticsName(): String {
        return when (this) {
            TravelDetails -> "journey"
            DepartureDetails -> "departuredetails"
            DemandResponsiveTransport -> "drt"
            MySpace -> "travel"
            Departures -> "departures"
            POI -> "poi"
            PelbeTecStation -> "citybikestation"
            EVehicle -> "evehicle"
            ActivePelbeTecTrip -> "activecitybiketrip"
            DemandResponsiveTransportServiceInformation -> "drtinfo"
        }
    }
}
