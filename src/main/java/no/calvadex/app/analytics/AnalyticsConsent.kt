package no.calvadex.app.analytics

import no.calvadex.core.analytics.AnalyticsClient

/** Consent withdrawn: the client forgets the user it tracked. */
fun AnalyticsClient.setAnalyticsEnabled(enabled: Boolean) {
    if (!enabled) reset()
}
