/*
 * Kotlin extensions on AnalyticsClient: the active-trip view and click go out as screen tracks,
 * and the info click goes out as an event whose source property is the section's label.
 */
package no.calvadex.app.feature.travel.drt

import no.calvadex.core.analytics.AnalyticsClient
import no.calvadex.core.analytics.logEvent
import org.json.JSONObject

fun AnalyticsClient.logActiveTripClicked() {
    trackScreen("Hent: clicked active trip")
}

fun AnalyticsClient.logActiveTripViewed() {
    trackScreen("Hent: viewed active trip")
}

fun AnalyticsClient.logInfoClicked(source: DrtSection) {
    logEvent("Hent: clicked info") {
        addInfoSource(source, this)
    }
}

private fun addInfoSource(
    source: DrtSection,
    event: JSONObject,
) = event.put("source", source.label)
