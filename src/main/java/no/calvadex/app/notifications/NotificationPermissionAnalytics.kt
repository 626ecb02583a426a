package no.calvadex.app.notifications

import no.calvadex.core.analytics.AnalyticsClient

/**
 * Log events used for tracking different states and input in showing notification permission dialog
 */

fun AnalyticsClient.logShown(source: NotificationType2) {
    // Every dialog event carries source.label under the same key, so the four events can be
    // compared per source.
    transformEvent("Notification permission dialog: shown") {
        it.put("source", source.label)
    }
}

fun AnalyticsClient.logDismissed(source: NotificationType2) {
    transformEvent("Notification permission dialog: dismissed") {
        it.put("source", source.label)
    }
}

fun AnalyticsClient.logRequestPermission(source: NotificationType2) {
    transformEvent("Notification permission dialog: request permission") {
        it.put("source", source.label)
    }
}

fun AnalyticsClient.logOpenNotificationSettings(source: NotificationType2) {
    transformEvent("Notification permission dialog: open notification settings") {
        it.put("source", source.label)
    }
}
