/*
 * Stores a last sync time and two boolean flags in one private SharedPreferences file to back
 * SyncStatus.
 */
package no.calvadex.lib.data.localcache

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import java.time.LocalDateTime

class SharedPrefsProfileIndependentStorage(context: Context) : SyncStatus {

    /**
     * Context.MODE_PRIVATE, so only this app can read the file.
     */
    private val preferences: SharedPreferences =
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /**
     * Gives null when no time has been stored yet.
     */
    override fun getLastSyncTime(): LocalDateTime? = preferences.readDateTime(PREVIOUS_LOGOUT_TIME_KEY)

    /**
     * toString writes ISO-8601 text, which LocalDateTime.parse in readDateTime reads back.
     */
    override fun setLastSyncTime(time: LocalDateTime) =
        preferences.edit { putString(PREVIOUS_LOGOUT_TIME_KEY, time.toString()) }

    /**
     * Sets the flag to true rather than removing it, and nothing in this class sets it back to
     * false.
     */
    override fun clearSyncState() =
        preferences.edit { putBoolean(SEEN_ESCOOTER_DIALOG_KEY, true) }

    override fun setSyncing(syncing: Boolean) =
        preferences.edit { putBoolean(SHOULD_SEE_LOGGED_OUT_WARNING_KEY, syncing) }

    /**
     * Reads false until setSyncing has stored a value.
     */
    override fun isSyncing(): Boolean = preferences.getBoolean(SHOULD_SEE_LOGGED_OUT_WARNING_KEY, false)

    /**
     * Becomes true once clearSyncState has run.
     */
    override fun isStale(): Boolean = preferences.getBoolean(SEEN_ESCOOTER_DIALOG_KEY, false)

    // Returns null when the value is missing or cannot be parsed.
    private fun SharedPreferences.readDateTime(key: String): LocalDateTime? =
        runCatching { getString(key, null)?.let { dateTime -> LocalDateTime.parse(dateTime) } }.getOrNull()

    companion object {
        // These strings name the stored file and keys, so renaming one leaves values saved under
        // the old name unread.
        const val PREFS_NAME = "ProfileIndependentStorage"

        const val PREVIOUS_LOGOUT_TIME_KEY = "previousLogoutTime"

        const val SHOULD_SEE_LOGGED_OUT_WARNING_KEY = "shouldSeeLoggedOutWarning"

        private const val SEEN_ESCOOTER_DIALOG_KEY = "seenEscooterTemporarilyClosedDialog"
    }
}
