package no.calvadex.app.feature.departures

import no.calvadex.core.analytics.AnalyticsClient
import app.compose.search.SearchField
import no.calvadex.app.feature.search.logNearbyClicked
import no.calvadex.app.feature.search.logTravelClicked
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
        analyticsClient.logNearbyClicked()
    }

    fun logDestinationPlace(analyticsClient: AnalyticsClient, destinationPlace: Place) {
        analyticsClient.logTravelClicked(SearchField.To)
    }
}
