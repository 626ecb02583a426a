package no.calvadex.app.analytics

import no.calvadex.core.analytics.AnalyticsClient

/** Consent turns tracking on or off; withdrawn, the client also forgets the user it tracked. */
fun AnalyticsClient.setAnalyticsEnabled(enabled: Boolean) {
    settings.setEnabled(enabled)
    if (!enabled) reset()
}
