/*
 * Extension functions on AnalyticsClient that turn accessibility actions into named logEvent
 * calls, each filling the event's properties inside the builder block.
 */
package no.calvadex.app.feature.travel.details.accessibility

import no.calvadex.core.analytics.AnalyticsClient
import app.option.Step
import app.option.Tempo
import no.calvadex.core.analytics.logEvent

fun AnalyticsClient.logDetailsClicked(type: String) {
    logEvent("Accessibility: clicked details") {
        put("type", type)
    }
}

fun AnalyticsClient.logToggled(preference: AccessibilityPreference, enabled: Boolean) {
    // All is logged as "showAll" and a Single as its own id, so both kinds share one "type"
    // property.
    val type = when (preference) {
        is AccessibilityPreference.All -> "showAll"
        is AccessibilityPreference.Single -> preference.id
    }
    logEvent("Accessibility: toggled") {
        put("type", type)
        put("enabled", enabled)
    }
}

fun AnalyticsClient.logDetailsViewed(source: AccessibilitySource?) {
    logEvent("Accessibility: viewed details") {
        // A null source is logged as an empty string rather than left out.
        put("source", source?.toString() ?: "")
    }
}

fun AnalyticsClient.logTransferTimeAdjusted(time: Step, source: AccessibilitySource) {
    logEvent("Accessibility: adjusted transferTime") {
        // The step's value plus " min", so a value of 5 is logged as "5 min".
        put("type", "${time.value} min")
        put("source", source)
    }
}

fun AnalyticsClient.logWalkSpeedAdjusted(type: Tempo, source: AccessibilitySource) {
    logEvent("Accessibility: adjusted walkSpeed") {
        // The Tempo's name in lower case.
        put("type", type.name.lowercase())
        put("source", source)
    }
}
