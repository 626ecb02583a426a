package no.calvadex.app.feature.usernotice

import no.calvadex.core.analytics.AnalyticsClient
import no.calvadex.core.analytics.logEvent

/**
 * Logs "first view" of "customer messages"/"user notices" for given notice ID.
 */
fun AnalyticsClient.logFirstView(id: String) {
    // The event name is fixed, and the notice ID is its only parameter.
    logEvent("Customer notice: first view clicked") {
        put("id", id)
    }
}
