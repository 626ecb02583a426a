/*
 * Analytics for where a login began, sent as the event's source property.
 */
package login

import no.calvadex.core.analytics.AnalyticsClient
import no.calvadex.core.analytics.logEvent

/** Where a login was started from. */
enum class LoginSource(val value: String) {
    StartRentalMobility("startRentalMobility"),
    TravelDetails("travelDetails"),
}

/**
 * Logs "Login: started"; for example, TravelDetails sends source "travelDetails".
 */
fun AnalyticsClient.trackLoginStarted(source: LoginSource) =
    logEvent("Login: started") { put("source", source.value) }
