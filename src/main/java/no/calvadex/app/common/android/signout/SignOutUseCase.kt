/*
 * Signs the user out, and runs the cleanup only after the repository logout succeeds. The cleanup
 * records the sync time, resets analytics, deletes the Firebase messaging token and installation,
 * refreshes the session, then updates device info. A failed logout returns its error unchanged.
 */
package no.calvadex.app.common.android.signout

import app.profile.LogoutSource
import app.profile.trackLoggedOut
import com.google.firebase.Firebase
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.messaging.messaging
import di.Injectable
import java.time.LocalDateTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import no.calvadex.app.notifications.UpdateDeviceInfoTask
import no.calvadex.core.analytics.AnalyticsClient
import no.calvadex.lib.data.common.Outcome
import no.calvadex.lib.data.localcache.SyncStatus
import no.calvadex.lib.data.user.UserRepository

@Injectable
class SignOutUseCase(
    private val analyticsClient: AnalyticsClient,
    private val userDataSource: UserRepository,
    private val profileIndependentStorage: SyncStatus,
    private val updateDeviceInfoTask: UpdateDeviceInfoTask,
) {
    suspend fun signOut(logoutSource: LogoutSource? = null): Outcome<Unit> {
        when (val logOutResult = userDataSource.logout()!!) {
            is Outcome.Error -> return logOutResult
            is Outcome.Success -> {
                profileIndependentStorage.setLastSyncTime(LocalDateTime.now())
                analyticsClient.reset()
                // The logged-out event is tracked after the reset, and only when a source was
                // given.
                logoutSource?.let { analyticsClient.trackLoggedOut(it) }

                // The Firebase calls run on the IO dispatcher so they stay off the caller's
                // thread.
                withContext(Dispatchers.IO) {
                    Firebase.messaging.deleteToken()
                    FirebaseInstallations.getInstance().delete()
                }
                userDataSource.refreshSession()

                updateDeviceInfoTask.updateDeviceInfo()
                return Outcome.Success(Unit)
            }
        }
    }
}
