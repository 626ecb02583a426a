package no.calvadex.app.feature.departures

import no.calvadex.core.analytics.AnalyticsClient
import no.calvadex.core.analytics.logEvent
import no.calvadex.lib.data.place.Place

/** Which end of a journey a chosen place becomes. */
enum class JourneyEndpointType { Destination }

/** What kind of nearby entry was chosen. */
enum class NearbyLocationType { Place }

/** Departures' analytics events. */
object DeparturesAnalytics {
    fun logDestinationSelected(
        analyticsClient: AnalyticsClient,
        endpointType: JourneyEndpointType,
        nearbyLocationType: NearbyLocationType,
    ) {
        analyticsClient.logEvent("Nearby: clicked nearby") {
            put("source", "departures")
            put("type", endpointType.name.lowercase())
            put("location", nearbyLocationType.name.lowercase())
        }
    }

    fun logDestinationPlace(analyticsClient: AnalyticsClient, destinationPlace: Place) {
        analyticsClient.logEvent("Travel: clicked your position") {
            put("type", "to")
            put("place", destinationPlace.id)
        }
    }
}
