/*
 * Records one analytics event per notification decryption attempt, with the outcome as a boolean
 * "succeeded" property.
 */
package no.calvadex.app.notifications

import no.calvadex.core.analytics.AnalyticsClient
import no.calvadex.core.analytics.logEvent

fun AnalyticsClient.logDecryptionAttempt(succeeded: Boolean) {
    logEvent("Notification Decryption: Did attempt decrypting notification") {
        put("succeeded", succeeded)
    }
}
