package no.calvadex.app.feature.notification

import no.calvadex.core.analytics.AnalyticsClient
import no.calvadex.core.analytics.logEvent
import org.json.JSONObject

/**
 * Logs a change of a notification topic setting, with the screen it was changed from as source.
 */
fun AnalyticsClient.logNotificationToggled(
    topicKey: String,
    analyticsSourceName: String,
    enabled: Boolean
) {
    this.logEvent("Notification: toggled") {
        put("enabled", enabled)
        put("topicKey", topicKey)
        // Any source name other than TicketList or Subscription, unknown ones included, is
        // reported as profile.
        put(
            "source",
            when (analyticsSourceName) {
                "TicketList" -> "ticketList"
                "Subscription" -> "subscription"
                else -> "profile"
            }
        )
    }
}
