package no.calvadex.app.notifications

import no.calvadex.core.analytics.AnalyticsClient

/**
 * One event per attempt, with succeeded separating outcomes.
 */
fun AnalyticsClient.logDecryptionAttempt(succeeded: Boolean) {
    transformEvent("Notification Decryption: Did attempt decrypting notification") {
        it.put("succeeded", succeeded)
    }
}
