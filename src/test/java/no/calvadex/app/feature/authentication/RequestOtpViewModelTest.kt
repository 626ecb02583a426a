/*
 * Drives the OTP request view model through its `uiState` callbacks, with a fake backend, the real
 * `PhoneNumberUtil` and analytics from Koin modules. `requestCodeFor` enters a number, submits it,
 * then drains the main looper until the button leaves `Loading` or five seconds pass. A known
 * number reaches `Success` and, once the animation ends, emits `GoToNextStep`. An unknown number
 * shows the network error, and an empty one is refused before any request. JUnit builds a fresh
 * test instance for each test, so `backend.asked` starts empty every time.
 */
package no.calvadex.app.feature.authentication

import android.content.Context
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import com.google.i18n.phonenumbers.PhoneNumberUtil
import errorcode.ApiErrorCode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import monitoring.datadog.AppLogger
import monitoring.datadog.LogLevel
import no.calvadex.app.common.android.AndroidResources
import no.calvadex.app.common.android.stringbff.BffStringResources
import no.calvadex.app.common.android.stringbff.FileBackedStringsCache
import no.calvadex.app.feature.authentication.requestotp.RequestOtpAction
import no.calvadex.app.feature.authentication.requestotp.RequestOtpUseCase
import no.calvadex.app.feature.authentication.requestotp.RequestOtpViewModel
import no.calvadex.core.analytics.AnalyticsClient
import no.calvadex.core.analytics.analyticsModule
import no.calvadex.lib.data.authentication.AuthenticationRepository
import no.calvadex.lib.data.authentication.PhoneLoginResult
import no.renbeto.ds.view.buttons.LoadingState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.koinApplication
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RequestOtpViewModelTest {
    /** Issues a session for the one number it knows; any other number fails as the network would. */
    private class Backend : AuthenticationRepository {
        /**
         * Numbers as the view model sent them, in order.
         */
        val asked = mutableListOf<String>()
        override suspend fun getUserStatus(str: String): PhoneLoginResult {
            asked += str
            // Only "+4741234567" succeeds. Every other number fails with `NETWORK_ERROR`, which
            // the second test expects to show as "Error network".
            return if (str == "+4741234567") PhoneLoginResult.Success("session-1") else PhoneLoginResult.Error(null, ApiErrorCode.NETWORK_ERROR)
        }
        override suspend fun loginWithPin(str: String) = error("unused")
        override suspend fun sendVerificationCode(str: String, str2: String) = error("unused")
        override suspend fun registerUser(str: String, str2: String, str3: String) = error("unused")
        override suspend fun changePassword(str: String, str2: String, str3: String) = error("unused")
        override suspend fun updateProfile(str: String, str2: String, str3: String) = error("unused")
        override suspend fun refreshSession() = error("unused")
        override suspend fun logout() = error("unused")
        override fun isLoggedIn() = false
        override fun clearSession() = Unit
    }

    private val backend = Backend()
    private val viewModel = run {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val logger = object : AppLogger {
            // The logger drops every message, since these tests check state, not logs.
            override fun log(message: String, level: LogLevel, throwable: Throwable?, attributes: Map<String, String?>) = Unit
        }
        val strings = BffStringResources(lazyOf(FileBackedStringsCache(context, GlobalScope)), context)
        RequestOtpViewModel(
            SavedStateHandle(),
            koinApplication { modules(analyticsModule, app.modules.module) }.koin.get<AnalyticsClient>(),
            PhoneNumberUtil.getInstance(),
            RequestOtpUseCase(backend, logger),
            AndroidResources(context, strings),
        )
    }

    private fun requestCodeFor(phoneNumber: String) {
        viewModel.uiState.value.onPhoneNumberEntered(phoneNumber)
        viewModel.uiState.value.onDone()
        // the request runs on the IO dispatcher and answers on the main looper
        val until = System.currentTimeMillis() + 5_000
        // If the state never enters `Loading`, as with the empty number, the loop ends at once.
        while (viewModel.uiState.value.progressButtonState == LoadingState.Loading && System.currentTimeMillis() < until) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun aKnownNumberGetsItsSessionAndGoesOnToTheCode() = runBlocking {
        // The spaced local input must go out as "+4741234567", as `backend.asked` confirms below.
        requestCodeFor("412 34 567")
        assertEquals(LoadingState.Success, viewModel.uiState.value.progressButtonState)

        // With `Unconfined`, the collector starts at once on this thread and subscribes before
        // `onAnimationEnd`, so it cannot miss the effect.
        val next = GlobalScope.async(Dispatchers.Unconfined) { viewModel.viewEffectsFlow.first { it is RequestOtpAction.GoToNextStep } }
        viewModel.uiState.value.onAnimationEnd(LoadingState.Success)
        shadowOf(Looper.getMainLooper()).idle()
        // The effect carries the full number, a false flag and the session from the backend.
        assertEquals(RequestOtpAction.GoToNextStep("+4741234567", false, "session-1"), next.await())
        assertEquals(listOf("+4741234567"), backend.asked)
    }

    @Test
    fun aFailedRequestShowsTheNetworkErrorAndAnEmptyNumberIsCaughtBeforeAnyRequest() {
        requestCodeFor("987 65 432")
        assertEquals(LoadingState.Error, viewModel.uiState.value.progressButtonState)
        assertEquals("Error network", viewModel.uiState.value.generalErrorText)

        requestCodeFor("")
        assertEquals("Error invalid phone number", viewModel.uiState.value.inputErrorText)
        // Only the failing number reached the backend; the empty entry was refused before any
        // request.
        assertEquals(listOf("+4798765432"), backend.asked)
    }
}
