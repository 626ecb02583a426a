/*
 * Tests the agreement-acceptance view model, with dynamic proxies in place of its collaborators.
 * The user repository proxy answers by method name. Every collaborator that only the sign-out
 * wiring needs throws on any call, so an unexpected call fails the test. Each test drains the main
 * looper twice: after construction, so the agreements load into `uiState`, and after
 * `acceptAgreement`, so its result lands there.
 */
package no.calvadex.app.feature.authentication

import android.content.Context
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import no.calvadex.app.common.android.AndroidResources
import no.calvadex.app.common.android.signout.SignOutUseCase
import no.calvadex.app.common.android.stringbff.BffStringResources
import no.calvadex.app.common.android.stringbff.FileBackedStringsCache
import no.calvadex.app.feature.authentication.agreements.AcceptAgreementViewModel
import no.calvadex.app.notifications.UpdateDeviceInfoTask
import no.calvadex.core.analytics.AnalyticsClient
import no.calvadex.core.analytics.analyticsModule
import no.calvadex.lib.data.common.Outcome
import no.calvadex.lib.data.user.UserRepository
import no.calvadex.lib.data.user.model.Agreement
import no.renbeto.android.crypto.FakeAndroidKeyStore
import no.renbeto.android.crypto.PushDecrypter
import no.renbeto.ds.view.buttons.LoadingState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.koinApplication
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AcceptAgreementViewModelTest {
    /**
     * Builds a proxy for interface T that passes each call's method name and arguments to
     * `answer`, with an empty array when there are none. Whatever `answer` returns must fit the
     * method's return type, or the caller gets a cast failure.
     */
    private inline fun <reified T> answering(noinline answer: (String, Array<Any?>) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, args -> answer(m.name, args ?: emptyArray()) } as T

    /**
     * Only the id varies. The body is `<p>id</p>`, so the body shown tells which agreement was
     * picked.
     */
    private fun agreement(id: String, needsConsent: Boolean) =
        Agreement(id, "Terms", "<p>$id</p>", 1, needsConsent, null, null, null)

    @Test
    fun theFirstAgreementNeedingConsentIsShownAndAcceptingItSendsItsId() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // The fake key store is installed before `PushDecrypter` is built in the sign-out wiring.
        FakeAndroidKeyStore.install()
        val accepted = mutableListOf<Any?>()
        val users = answering<UserRepository> { name, args ->
            when (name) {
                "getAllAgreements" -> Outcome.Success(listOf(agreement("a1", false), agreement("a2", true)))
                "acceptAgreement" -> Outcome.Success(Unit).also { accepted += args[0] }
                else -> error(name)
            }
        }
        val analytics = koinApplication { modules(analyticsModule, app.modules.module) }.koin.get<AnalyticsClient>()
        // The answer for collaborators these tests never expect to be used: every call throws with
        // the method's name.
        val unused = { name: String, _: Array<Any?> -> error(name) }
        val signOut = SignOutUseCase(
            analytics, users, answering(unused),
            UpdateDeviceInfoTask(answering(unused), answering(unused), PushDecrypter(context), answering(unused), CoroutineScope(Job())),
        )
        val viewModel = AcceptAgreementViewModel(
            SavedStateHandle(mapOf("isProfileAgreement" to false, "showActionButtons" to true)),
            analytics,
            AndroidResources(context, BffStringResources(lazyOf(FileBackedStringsCache(context, GlobalScope)), context)),
            users,
            signOut,
        )
        // Runs pending main-looper work so that the loaded agreement reaches `uiState` before it
        // is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("<p>a2</p>", viewModel.uiState.value.body)

        viewModel.acceptAgreement()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf<Any?>("a2"), accepted)
        assertEquals(LoadingState.Success, viewModel.uiState.value.progressButtonState)
    }

    @Test
    fun aRefusedAcceptanceLeavesTheButtonReadyForAnotherTry() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        FakeAndroidKeyStore.install()
        val users = answering<UserRepository> { name, _ ->
            when (name) {
                "getAllAgreements" -> Outcome.Success(listOf(agreement("a1", true)))
                "acceptAgreement" -> Outcome.Error<Unit>("refused")
                else -> error(name)
            }
        }
        val analytics = koinApplication { modules(analyticsModule, app.modules.module) }.koin.get<AnalyticsClient>()
        val unused = { name: String, _: Array<Any?> -> error(name) }
        val viewModel = AcceptAgreementViewModel(
            SavedStateHandle(mapOf("isProfileAgreement" to false, "showActionButtons" to true)),
            analytics,
            AndroidResources(context, BffStringResources(lazyOf(FileBackedStringsCache(context, GlobalScope)), context)),
            users,
            SignOutUseCase(analytics, users, answering(unused), UpdateDeviceInfoTask(answering(unused), answering(unused), PushDecrypter(context), answering(unused), CoroutineScope(Job()))),
        )
        shadowOf(Looper.getMainLooper()).idle()

        viewModel.acceptAgreement()
        shadowOf(Looper.getMainLooper()).idle()
        // After the refusal the button must be in `Error`, not `Success`.
        assertEquals(LoadingState.Error, viewModel.uiState.value.progressButtonState)
    }
}
