/*
 * Tests StartAgeVerificationViewModel over a real AgeVerificationRepository and UserRepository2
 * that send GraphQL to a per-test backend, with analytics taken from a private Koin instance. The
 * first test gets an anonymous token and builds a client that sends it. It then collects
 * viewEffects on the main dispatcher and runs verification twice. Each run clicks verify, reads
 * the state from the OpenCyrazo URL and sends a deep link with an identity code and that state;
 * the age mapped to the code decides the resulting effect. The second test needs no backend calls
 * and checks the agreement link fallback. Every wait drains Robolectric's main looper, where the
 * view model's effects are delivered.
 */
package no.calvadex.app.feature.fentetix.common.ageverification.start

import android.content.Context
import android.net.Uri
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.api.models.ApiResponse
import app.api2.TripApolloRepository
import app.graphql.GetAnonymousTokenMutation
import app.purchase.remote.PurchaseApiClient
import appbackend.AppBackendStandIn
import errorcode.ApiErrorCode
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import no.calvadex.app.R
import no.calvadex.app.common.android.AndroidResources
import no.calvadex.app.common.android.stringbff.BffStringResources
import no.calvadex.app.common.android.stringbff.FileBackedStringsCache
import no.calvadex.core.analytics.AnalyticsClient
import no.calvadex.core.analytics.analyticsModule
import no.calvadex.lib.api.StandInGraphqlClient
import no.calvadex.lib.data.ageverification.AgeVerificationRepository
import no.calvadex.lib.data.evehicle.model.Vendor
import no.calvadex.lib.data.user.UserRepository2
import no.calvadex.lib.data.vehiclerental.model.RentalProductType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.koinApplication
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartAgeVerificationViewModelTest {
    /**
     * A new backend starts for each test instance and is stopped in tearDown.
     */
    private val backend = AppBackendStandIn(0).start()
    /**
     * koinApplication creates a Koin instance that is not global, so closing it is enough and no
     * stopKoin is needed.
     */
    private val koin = koinApplication { modules(analyticsModule, app.modules.module) }

    @After
    fun tearDown() {
        koin.close()
        backend.stop()
        // OTHER_ERROR is an enum constant with a mutable code, so a value set during one test
        // would otherwise outlive it.
        ApiErrorCode.OTHER_ERROR.code = ""
    }

    /**
     * Builds a Proxy of T that answers every call with answer(methodName). By default this throws
     * IllegalStateException naming the method, so any dependency the test leaves unused fails
     * loudly if touched. answering { null } makes every call return null instead.
     */
    private inline fun <reified T> answering(noinline answer: (String) -> Any? = { error(it) }): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ -> answer(m.name) } as T

    @Test
    fun theIdentityPagesAgeBelowTheAgreementsMinimumLeadsToTheNotOldEnoughScreen() {
        // The agreement's minimum age, 18, is what the two identity ages are compared against.
        backend.agreements += AppBackendStandIn.Agreement("voi-age", "Voi", "Terms", minimumAge = 18)
        backend.identityAges["code-16"] = 16
        backend.identityAges["code-20"] = 20
        // The cast throws if the token mutation comes back as anything but RetryContext.
        val token = runBlocking {
            (StandInGraphqlClient(backend.port).executeMutation(GetAnonymousTokenMutation()) as ApiResponse.RetryContext<GetAnonymousTokenMutation.Data>).data.getAnonymousCustomerToken_v2.accessToken
        }
        // The stand-in client names every refusal with one code: here the backend's "not old enough".
        val client = StandInGraphqlClient(backend.port, ApiErrorCode.fromCode("USER_NOT_OLD_ENOUGH_ERROR")) { token }
        val context = ApplicationProvider.getApplicationContext<Context>()
        // UserRepository2 gets seven throwing proxies, so only its TripApolloRepository dependency
        // may be used on this path.
        val viewModel = StartAgeVerificationViewModel(
            SavedStateHandle(route), koin.koin.get<AnalyticsClient>(), AgeVerificationRepository(PurchaseApiClient(client)),
            UserRepository2(TripApolloRepository(client), answering(), answering(), answering(), answering(), answering(), answering(), answering()),
            AndroidResources(context, BffStringResources(lazyOf(FileBackedStringsCache(context, GlobalScope)), context)),
            answering { null },
        )
        val effects = mutableListOf<StartAgeVerificationEvent>()
        // Dispatchers.Main is Robolectric's main looper, so effects are only collected when that
        // looper is drained, which await does.
        val collecting = GlobalScope.launch(Dispatchers.Main) { viewModel.viewEffects.collect { effects += it } }
        // Lets the collector start before the first click.
        idle()

        // Each verification opens the identity page, which comes back with its code and the state it was sent.
        fun verifyAs(code: String): StartAgeVerificationEvent {
            effects.clear()
            viewModel.uiState.value.onVerifyButtonClicked()
            await { effects.isNotEmpty() }
            // single() requires exactly one effect, and the cast requires it to be OpenCyrazo. The
            // state query parameter is read from its URL.
            val state = Uri.parse((effects.single() as StartAgeVerificationEvent.OpenCyrazo).url).getQueryParameter("state")
            effects.clear()
            // The deep link carries the code plus the same state value the identity page was
            // opened with.
            viewModel.handleDeepLink(Uri.parse("calvadex://age?code=$code&state=$state"))
            await { effects.isNotEmpty() }
            return effects.single()
        }

        // Age 16 is below 18, so the effect is NotOldEnough carrying the vendor and the minimum
        // age.
        assertEquals(StartAgeVerificationEvent.NavigateToNotOldEnoughScreen(Vendor.Voi, 18), verifyAs("code-16"))
        // Age 20 meets the minimum of 18, so the screen simply navigates back.
        assertEquals(StartAgeVerificationEvent.NavigateBack, verifyAs("code-20"))
        // The GlobalScope job is not tied to the test and would keep collecting unless cancelled.
        collecting.cancel()
    }

    @Test
    fun withoutAPrivacyStatementUrlTheAgreementLinkOpensTheAgreementUrl() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // Both repositories are throwing proxies, so building the view model and reading uiState
        // must make no repository call.
        val viewModel = StartAgeVerificationViewModel(
            SavedStateHandle(route), koin.koin.get<AnalyticsClient>(), answering(), answering(),
            AndroidResources(context, BffStringResources(lazyOf(FileBackedStringsCache(context, GlobalScope)), context)),
            answering { null },
        )

        assertEquals(context.getString(R.string.agreementUrl), viewModel.uiState.value.agreementLinkUrl)
    }

    /**
     * Navigation arguments read through SavedStateHandle. A null privacyStatementUrl is what the
     * second test relies on. The property is set during construction, before any test body runs.
     */
    private val route = mapOf(
        "agreementId" to "voi-age", "vendor" to Vendor.Voi, "rentalProductType" to RentalProductType.EScooter,
        "hasOptedOutOfStoreAgeAgreement" to true, "agreementMinimumAge" to 18, "storeAgeAgreementId" to "store-age",
        "privacyStatementUrl" to null,
    )

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Checks the condition, then sleeps 10 ms and drains the looper, for up to 10 s. On timeout it
     * returns silently, so the following assertion reports the failure.
     */
    private fun await(condition: () -> Boolean) {
        val until = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < until) {
            Thread.sleep(10)
            idle()
        }
    }
}
