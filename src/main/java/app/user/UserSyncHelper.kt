package app.user

import android.content.Context
import androidx.core.content.edit
import no.calvadex.app.notifications.UpdateDeviceInfoTask
import no.calvadex.lib.data.authentication.AuthenticationRepository
import no.calvadex.lib.data.user.UserRepository
import no.calvadex.reise.BuildConfig

/**
 * The user's session as startup sees it (written from its callers).
 */
class UserSyncHelper(
    private val authenticationRepository: AuthenticationRepository,
    private val context: Context,
    private val userRepository: UserRepository,
    private val updateDeviceInfoTask: UpdateDeviceInfoTask,
) {
    /** Whether a session is stored, so the user has been through startup before. */
    fun isLoggedIn(): Boolean = authenticationRepository.isLoggedIn()

    /** Stores this build's version code when it is newer than the one stored; true when it was. */
    fun updateVersionIfNewer(): Boolean {
        val prefs = context.getSharedPreferences("startup", Context.MODE_PRIVATE)
        if (BuildConfig.VERSION_CODE <= prefs.getInt("version_code", 0)) return false
        prefs.edit { putInt("version_code", BuildConfig.VERSION_CODE) }
        return true
    }

    /** Fetches the user's profile from the server into the local store. */
    suspend fun syncUserProperties() {
        userRepository.getProfile(true)
    }

    /** Sends this device's details to the server. */
    fun scheduleDeviceUpdate() = updateDeviceInfoTask.updateDeviceInfo()
}
