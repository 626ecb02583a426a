package logging

import timber.log.Timber

/** The app's log, written from its callers: an error message goes to Timber's error level. */
object Logger {
    fun error(message: String) {
        Timber.e(message)
    }
}
