/*
 * Each of the four extensions logs one fixed event name for the notification permission dialog.
 * The only property it attaches is the source's label, under "source".
 */
package no.calvadex.app.notifications

import no.calvadex.core.analytics.AnalyticsClient
import no.calvadex.core.analytics.logEvent

/**
 * Log events used for tracking different states and input in showing notification permission dialog
 */

fun AnalyticsClient.logShown(source: NotificationType2) {
    logEvent("Notification permission dialog: shown") {
        // Only the label is sent, so sources that share a label look the same in analytics.
        put("source", source.label)
    }
}

fun AnalyticsClient.logDismissed(source: NotificationType2) {
    logEvent("Notification permission dialog: dismissed") {
        put("source", source.label)
    }
}

/**
 * This records only that the request was made, not whether permission was granted.
 */
fun AnalyticsClient.logRequestPermission(source: NotificationType2) {
    logEvent("Notification permission dialog: request permission") {
        put("source", source.label)
    }
}

/**
 * Like the other events, this one records only the dialog source.
 */
fun AnalyticsClient.logOpenNotificationSettings(source: NotificationType2) {
    logEvent("Notification permission dialog: open notification settings") {
        put("source", source.label)
    }
}
