/*
 * Runs the sign-in flow in a Compose navigation host and reports the outcome to the caller as an
 * activity result. Lazy properties read the intent extras once, and from them the start route is
 * picked. onCreate sets themed content that gives the nav host a shared top bar state. When the
 * host signals completion, the activity sends a device info update, sets the result code and
 * finishes.
 */
package no.calvadex.app.feature.authentication

import android.app.Activity
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.navigation.compose.rememberNavController
import no.calvadex.app.BaseActivity
import no.calvadex.app.feature.recruitment.LocalTopBarState
import no.calvadex.app.feature.recruitment.rememberTopBarState
import no.calvadex.app.notifications.UpdateDeviceInfoTask
import no.renbeto.ds.themes.TetTheme
import org.koin.android.ext.android.get

class AuthenticationActivity : BaseActivity() {
    companion object {
        const val KEY_PHONE_NUMBER = "phoneNumber"
        const val KEY_IS_UPDATING_REFRESH_TOKEN = "isUpdatingRefreshToken"
        const val KEY_FALSE = "false"
        const val KEY_USR_MSG = "usrMsg"

        private fun readPhoneNumber(activity: AuthenticationActivity): String? {
            return activity.intent?.extras?.getString(KEY_PHONE_NUMBER)
        }

        private fun readUsrMsg(activity: AuthenticationActivity): String? {
            return activity.intent?.extras?.getString(KEY_USR_MSG)
        }
        /**
         * getBoolean gives false when the key is absent, and the elvis gives false when there is
         * no intent or extras bundle, so a missing flag never throws.
         */
        private fun readFalseFlag(activity: AuthenticationActivity): Boolean {
            return activity.intent?.extras?.getBoolean(KEY_FALSE) ?: false
        }

        private fun readIsUpdatingRefreshToken(activity: AuthenticationActivity): Boolean {
            return activity.intent?.extras?.getBoolean(KEY_IS_UPDATING_REFRESH_TOKEN) ?: false
        }

        /**
         * Checks run in priority order: a refresh-token update goes straight to OTP verification,
         * but only if a phone number was passed. For example, isUpdatingRefreshToken true with no
         * phone number falls through to the next check. After that, the KEY_FALSE flag leads to
         * registration, where the phone number may still be null. Otherwise the flow starts at the
         * OTP request, with the optional user message.
         */
        private fun createAuthRoute(activity: AuthenticationActivity): AuthRoute {
            val phoneNumber = activity.phoneNumber
            return if (activity.isUpdatingRefreshToken && phoneNumber != null) {
                AuthRoute.VerifyOtp(oldPhoneNumber = null, phoneNumber = phoneNumber, isMergingAnonymousUser = false, isUpdatingRefreshToken = true, sessionId = null, editToken = "")
            } else if (activity.falseFlag) {
                AuthRoute.UserRegistration(phoneNumber, true)
            } else {
                AuthRoute.RequestOtp(userMessage = activity.userMessage)
            }
        }

        @Composable
        private fun AppContent(activity: AuthenticationActivity) {
            TetTheme {
                AuthContent(activity)
            }
        }

        @Composable
        private fun AuthContent(activity: AuthenticationActivity) {
            val topBarState = rememberTopBarState()

            // Providing the state above the nav host lets every screen inside it read the same
            // remembered top bar state.
            CompositionLocalProvider(LocalTopBarState provides topBarState) {
                AuthScreen(activity)
            }
        }

        @Composable
        private fun AuthScreen(activity: AuthenticationActivity) {
            val modifier = Modifier
                .fillMaxSize()
                .background(TetTheme.colors.background.primary)
            val navController = rememberNavController()

            // startDestination is read from the lazy authRoute, so the intent is evaluated on
            // first composition and not again afterwards.
            AuthNavHost(
                modifier = modifier,
                navController = navController,
                activity = activity,
                onAuthenticationFinished = { isCancelled -> handleAuthResult(activity, isCancelled) },
                startDestination = activity.authRoute
            )
        }

        private fun handleAuthResult(activity: AuthenticationActivity, isCancelled: Boolean) {
            activity.finishWithResult(isCancelled)
        }
    }

    private val phoneNumber: String? by lazy {
        readPhoneNumber(this)
    }

    private val userMessage: String? by lazy {
        readUsrMsg(this)
    }

    private val falseFlag: Boolean by lazy {
        readFalseFlag(this)
    }

    private val isUpdatingRefreshToken: Boolean by lazy {
        readIsUpdatingRefreshToken(this)
    }

    /**
     * Lazy, so the intent is read only once the activity exists and the property is first used.
     */
    private val authRoute: AuthRoute by lazy {
        createAuthRoute(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            AppContent(this)
        }
    }

    private fun finishWithResult(isCancelled: Boolean) {
        // A true isCancelled from onAuthenticationFinished maps to RESULT_CANCELED.
        val resultCode = if (isCancelled) Activity.RESULT_CANCELED else Activity.RESULT_OK
        // Runs for both outcomes, cancelled included, before the result code is set.
        get<UpdateDeviceInfoTask>().updateDeviceInfo()
        setResult(resultCode)
        finish()
    }
}
