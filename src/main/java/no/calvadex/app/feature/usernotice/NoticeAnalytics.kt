package no.calvadex.app.feature.usernotice

import no.calvadex.core.analytics.AnalyticsClient

/**
 * Logs "first view" of "customer messages"/"user notices" for given notice ID.
 */
fun AnalyticsClient.logFirstView(id: String) {
    // The event name is fixed, and the notice ID is its only parameter.
    transformEvent("Customer notice: first view clicked") {
        it.put("id", id)
    }
}
