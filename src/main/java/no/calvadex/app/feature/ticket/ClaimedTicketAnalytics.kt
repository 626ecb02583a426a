package no.calvadex.app.feature.ticket

import no.calvadex.core.analytics.AnalyticsClient
import no.calvadex.core.analytics.logEvent

// logClaimedTicket as TicketAnalyticsKt2.kt (out of the build) declares it, for the pickup view models.
fun AnalyticsClient.logClaimedTicket(source: ProfileSource) {
    logEvent("Ticket: claimed ticket") {
        put(
            "source",
            when (source) {
                ProfileSource.Deeplink -> "deeplink"
                ProfileSource.ProfileFallback -> "profileFallback"
                ProfileSource.Profile -> "profile"
            },
        )
    }
}
