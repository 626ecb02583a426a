package no.calvadex.app.feature.authentication

import android.content.Context
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import appbackend.AppBackendStandIn
import java.lang.reflect.Proxy
import kotlinx.coroutines.GlobalScope
import monitoring.datadog.AppLogger
import monitoring.datadog.LogLevel
import no.calvadex.app.common.android.AndroidResources
import no.calvadex.app.common.android.stringbff.BffStringResources
import no.calvadex.app.common.android.stringbff.FileBackedStringsCache
import no.calvadex.app.feature.authentication.requestotp.RequestOtpUseCase
import no.calvadex.app.feature.authentication.verifyotp.VerifyOtpState
import no.calvadex.app.feature.authentication.verifyotp.VerifyOtpUseCase
import no.calvadex.app.feature.authentication.verifyotp.VerifyOtpViewModel
import no.calvadex.core.analytics.AnalyticsClient
import no.calvadex.core.analytics.analyticsModule
import no.calvadex.lib.api.StandInGraphqlClient
import no.calvadex.lib.api.service.authentication.AuthenticationGraphQlService
import no.calvadex.lib.api.token.TokenStore
import no.calvadex.lib.data.authentication.AuthenticationRepository2
import no.calvadex.lib.data.authentication.PhoneLoginResult
import no.calvadex.lib.data.common.DataResult
import no.calvadex.lib.data.common.Outcome
import no.renbeto.ds.view.buttons.LoadingState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.koinApplication
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class VerifyOtpViewModelTest {
    /** The local stores the sign-in touches: each call is recorded; suspending reads answer [answer]. */
    private val calls = mutableListOf<String>()
    /**
     * The return value is chosen by the method's return type. A primitive boolean gets false,
     * since a null there would fail unboxing. Void gets null, and anything else gets `answer`, by
     * default an `Error` outcome.
     */
    private inline fun <reified T> recorder(answer: Any? = Outcome.Error<Any>()): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ ->
            calls += m.name
            when (m.returnType) {
                java.lang.Boolean.TYPE -> false
                Void.TYPE -> null
                else -> answer
            }
        } as T

    private val backend = AppBackendStandIn(0).start()
    /**
     * The same number is used to request the session, in the route and for the outbox lookup.
     */
    private val phone = "+4741234567"

    private fun viewModelFor(session: String): VerifyOtpViewModel {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val logger = object : AppLogger {
            override fun log(message: String, level: LogLevel, throwable: Throwable?, attributes: Map<String, String?>) = Unit
        }
        val analytics = koinApplication { modules(analyticsModule, app.modules.module) }.koin.get<AnalyticsClient>()
        // The token store proxy records the `saveToken` calls; the other proxy answers null to
        // every call that is not boolean or void.
        val repository = AuthenticationRepository2(AuthenticationGraphQlService(StandInGraphqlClient(backend.port)), recorder<TokenStore>(), recorder(null))
        val route = SavedStateHandle(
            mapOf(
                "userMessage" to null, "oldPhoneNumber" to null, "phoneNumber" to phone, "isMergingAnonymousUser" to false,
                "isUpdatingRefreshToken" to false, "sessionId" to session, "editToken" to null,
            ),
        )
        // One collaborator answers `DataResult.Error`; the rest answer the default
        // `Outcome.Error`.
        val useCase = VerifyOtpUseCase(analytics, repository, recorder(), recorder(), recorder(DataResult.Error<Any>()), recorder(), recorder())
        return VerifyOtpViewModel(route, analytics, RequestOtpUseCase(repository, logger), AndroidResources(context, BffStringResources(lazyOf(FileBackedStringsCache(context, GlobalScope)), context)), recorder(), useCase)
    }

    private fun VerifyOtpViewModel.enter(code: String) {
        uiState.value.onEnterCode(code)
        uiState.value.onVerifyOtp()
        // the check runs on the IO dispatcher and answers on the main looper
        val until = System.currentTimeMillis() + 5_000
        // Unlike a plain while loop, this sleeps and drains at least once. A check that has not
        // yet moved to `Loading` still gets to run before the state is read.
        do {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        } while (uiState.value.progressButtonState == LoadingState.Loading && System.currentTimeMillis() < until)
    }

    @After
    fun stopBackend() = backend.stop()

    @Test
    fun theCodeFromTheOutboxSignsInAndAWrongCodeIsRefused() {
        val session = kotlinx.coroutines.runBlocking {
            (RequestOtpUseCase(AuthenticationRepository2(AuthenticationGraphQlService(StandInGraphqlClient(backend.port)), recorder(), recorder(null)), recorder())
                .initAuthPhone(phone) as PhoneLoginResult.Success).session
        }
        val viewModel = viewModelFor(session)
        val code = backend.outbox.getValue(phone)

        // This wrong code is chosen so that it always differs from the issued one.
        viewModel.enter(if (code == "000000") "111111" else "000000")
        assertEquals(LoadingState.Error, viewModel.uiState.value.progressButtonState)
        assertEquals("Wrong code message", viewModel.uiState.value.errorText)
        // The wrong code must not store a token.
        assertEquals(0, calls.count { it == "saveToken" })

        viewModel.enter(code)
        assertEquals(LoadingState.Success, viewModel.uiState.value.progressButtonState)
        assertEquals(VerifyOtpState.SIGNED_IN, viewModel.getVerifyOtpState())
        // The right code stores exactly one token.
        assertEquals(1, calls.count { it == "saveToken" })
    }
}
