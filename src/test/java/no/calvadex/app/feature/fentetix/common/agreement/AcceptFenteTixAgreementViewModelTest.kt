/*
 * Tests AcceptFenteTixAgreementViewModel against a per-test backend seeded with two Voi
 * agreements, one of them requiring age 18. A real UserRepository2 talks to the backend with an
 * anonymous token fetched first. Accepting the age-restricted agreement without proof must set an
 * error and emit no event. Accepting the plain one must emit OnDone, and the backend must then
 * list only that agreement. Events are read from the flow's replay cache, so nothing needs to
 * collect them. A second test checks that a null privacyStatementUrl makes the link show the
 * agreementUrl string.
 */
package no.calvadex.app.feature.fentetix.common.agreement

import android.content.Context
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.api.models.ApiResponse
import app.api2.TripApolloRepository
import app.graphql.GetAnonymousTokenMutation
import appbackend.AppBackendStandIn
import java.lang.reflect.Proxy
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.runBlocking
import no.calvadex.app.AppResources
import no.calvadex.app.common.android.AndroidResources
import no.calvadex.app.common.android.stringbff.BffStringResources
import no.calvadex.app.common.android.stringbff.FileBackedStringsCache
import no.calvadex.core.analytics.AnalyticsClient
import no.calvadex.core.analytics.analyticsModule
import no.calvadex.lib.api.StandInGraphqlClient
import no.calvadex.lib.data.common.Outcome
import no.calvadex.lib.data.evehicle.model.Vendor
import no.calvadex.lib.data.user.UserRepository2
import no.calvadex.lib.data.vehiclerental.model.RentalProductType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.koinApplication
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AcceptFenteTixAgreementViewModelTest {
    private val backend = AppBackendStandIn(0).start()
    /**
     * A private Koin instance, closed in tearDown; no global context is started.
     */
    private val koin = koinApplication { modules(analyticsModule, app.modules.module) }

    @After
    fun tearDown() {
        koin.close()
        backend.stop()
    }

    /**
     * Every call on the returned proxy throws IllegalStateException naming the method, so touching
     * an unused dependency fails the test.
     */
    private inline fun <reified T> answering(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ -> error(m.name) } as T

    @Test
    fun anAcceptedAgreementIsStoredAtTheBackendAndAnAgeRestrictedOneWithoutProofIsRefused() {
        backend.agreements += AppBackendStandIn.Agreement("voi-terms", "Voi", "Terms")
        backend.agreements += AppBackendStandIn.Agreement("voi-age", "Voi", "Terms", minimumAge = 18)
        // The cast throws if the token mutation answers with anything but RetryContext.
        val token = runBlocking {
            (StandInGraphqlClient(backend.port).executeMutation(GetAnonymousTokenMutation()) as ApiResponse.RetryContext<GetAnonymousTokenMutation.Data>).data.getAnonymousCustomerToken_v2.accessToken
        }
        // The seven throwing proxies mean accepting an agreement must go only through
        // TripApolloRepository.
        val users = UserRepository2(
            TripApolloRepository(StandInGraphqlClient(backend.port) { token }),
            answering(), answering(), answering(), answering(), answering(), answering(), answering(),
        )
        val context = ApplicationProvider.getApplicationContext<Context>()
        // Builds a fresh view model per agreement id; all of them share the same users repository
        // and analytics.
        fun viewModelFor(agreementId: String) = AcceptFenteTixAgreementViewModel(
            SavedStateHandle(mapOf(
                "agreementId" to agreementId, "vendor" to Vendor.Voi, "rentalProductType" to RentalProductType.EScooter,
                "agreementMinimumAge" to 18, "privacyStatementUrl" to null,
            )),
            users, koin.koin.get<AnalyticsClient>(),
            AndroidResources(context, BffStringResources(lazyOf(FileBackedStringsCache(context, GlobalScope)), context)),
        )

        val refused = viewModelFor("voi-age")
        refused.state.value.onAcceptAgreementClicked()
        // Waits up to 10 s for the refusal to surface as an error in state.
        await { refused.state.value.error != null }
        assertNotNull(refused.state.value.error)
        // An empty replay cache means no navigation event was emitted for the refusal.
        assertTrue(refused.events.replayCache.isEmpty())

        val accepted = viewModelFor("voi-terms")
        accepted.state.value.onAcceptAgreementClicked()
        await { accepted.events.replayCache.isNotEmpty() }
        // Exactly one event, OnDone, must have been emitted for the accepted agreement.
        assertEquals(listOf(AgreementDestination.OnDone.INSTANCE), accepted.events.replayCache)
        // Reads back from the backend; the cast throws if the call failed.
        val stored = runBlocking { users.getAgreements() } as Outcome.Success
        // Only voi-terms is stored, which confirms the refused agreement was never saved.
        assertEquals(listOf("voi-terms"), stored.data.map { it.id })
    }

    @Test
    fun withoutAPrivacyStatementUrlTheAgreementLinkOpensTheAgreementUrl() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // The users argument is a throwing proxy, so construction and the state read must not
        // touch it.
        val viewModel = AcceptFenteTixAgreementViewModel(
            SavedStateHandle(mapOf(
                "agreementId" to "voi-terms", "vendor" to Vendor.Voi, "rentalProductType" to RentalProductType.EScooter,
                "agreementMinimumAge" to 18, "privacyStatementUrl" to null,
            )),
            answering(), koin.koin.get<AnalyticsClient>(),
            AndroidResources(context, BffStringResources(lazyOf(FileBackedStringsCache(context, GlobalScope)), context)),
        )

        assertEquals(context.getString(AppResources.StringIds.agreementUrl), viewModel.state.value.agreementLinkUrl)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Checks the condition, then sleeps 10 ms and drains the main looper, for up to 10 s. It
     * returns silently on timeout and leaves the failure to the next assertion.
     */
    private fun await(condition: () -> Boolean) {
        val until = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < until) {
            Thread.sleep(10)
            idle()
        }
    }
}
