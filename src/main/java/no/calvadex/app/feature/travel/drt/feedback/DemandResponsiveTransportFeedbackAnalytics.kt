/*
 * Logs one analytics event per chosen feedback option, all under the same event name. Each event
 * carries the shared source and displayed category plus that option's sentiment key, category key,
 * option key and text. The private helper fills the JSON object that logEvent hands to the block.
 */
package no.calvadex.app.feature.travel.drt.feedback

import no.calvadex.core.analytics.AnalyticsClient
import no.calvadex.core.analytics.logEvent
import no.calvadex.lib.data.drt.model.DemandResponsiveTransportFeedbackOption
import org.json.JSONObject

class DemandResponsiveTransportFeedbackAnalytics(
    private val analyticsClient: AnalyticsClient,
) {
    fun trackFeedbackSubmitted(
        source: String,
        displayedCategory: String,
        options: List<DemandResponsiveTransportFeedbackOption>,
    ) {
        // Submitting three options logs three separate events, and an empty list logs nothing.
        options.forEach { option ->
            analyticsClient.logEvent("Hent: Feedback submitted") {
                addEventFields(source, option, displayedCategory, this)
            }
        }
    }

    private fun addEventFields(
        source: String,
        option: DemandResponsiveTransportFeedbackOption,
        displayedCategory: String,
        logEvent: JSONObject,
    ) = logEvent.apply {
        put("source", source)
        put("sentiment", option.sentimentKey)
        put("category", option.categoryKey)
        put("displayedCategory", displayedCategory)
        put("option", option.key)
        put("displayedOption", option.text)
    }
}
