/*
 * Writes debug messages, and errors with an optional throwable, to Timber under the "subscription"
 * tag.
 */
package no.calvadex.lib.api

import timber.log.Timber

const val TAG = "subscription"

object SubscriptionLog {
    fun logMessage(message: String) {
        Timber.tag(TAG).d(message)
    }

    fun logError(e: Throwable?, message: String) {
        Timber.tag(TAG).e(e, message)
    }
}
