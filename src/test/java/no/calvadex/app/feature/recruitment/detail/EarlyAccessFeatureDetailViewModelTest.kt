/*
 * Exercises EarlyAccessFeatureDetailViewModel and its screen against the AppBackendStandIn server,
 * which offers two features that differ only in their free spots. An isolated Koin application
 * with the early access, analytics and recruitment data modules reaches the backend through
 * StandInGraphqlClient. A Timber tree planted for the test captures log messages. Each view model
 * is built the way the feature list opens it, and awaitUntil polls the main looper. The tests join
 * and then leave a feature, check the detail screen's text after joining, and check that a feature
 * with no spots left is refused with an error status.
 */
package no.calvadex.app.feature.recruitment.detail

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import appbackend.AppBackendStandIn
import earlyaccess.model.EarlyAccessFeature
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.runBlocking
import no.calvadex.app.common.android.AndroidResources
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.app.common.android.stringbff.BffStringResources
import no.calvadex.app.common.android.stringbff.FileBackedStringsCache
import no.calvadex.app.feature.recruitment.recruitmentSegmentModule
import no.calvadex.core.analytics.analyticsModule
import no.calvadex.lib.api.GraphqlClient
import no.calvadex.lib.api.StandInGraphqlClient
import no.calvadex.lib.data.earlyaccess.EarlyAccessRepository
import no.calvadex.lib.data.earlyaccess.getEarlyAccessModule
import no.calvadex.lib.data.recruitment.recruitmentSegmentDataModule
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.dialogs.DialogContent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.compose.KoinIsolatedContext
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.findRoot
import timber.log.Timber

@RunWith(RobolectricTestRunner::class)
class EarlyAccessFeatureDetailViewModelTest {
    /**
     * The offers are added before the Koin application below is built, so every repository sees
     * both: f1 with 5 spots and f2 with none.
     */
    private val backend = AppBackendStandIn(0).start().apply {
        earlyAccessOffers += AppBackendStandIn.EarlyAccessOffer("f1", "ticket_purchase_flow_v3", "2026-01-01T00:00:00Z", spots = 5)
        earlyAccessOffers += AppBackendStandIn.EarlyAccessOffer("f2", "ticket_purchase_flow_v3", "2026-01-01T00:00:00Z", spots = 0)
    }
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val koin = koinApplication {
        androidContext(context)
        modules(analyticsModule, getEarlyAccessModule(), recruitmentSegmentDataModule, module { single<GraphqlClient> { StandInGraphqlClient(backend.port) } })
    }
    private val logged = mutableListOf<String>()
    /**
     * Messages may be logged from background threads, so the list is touched only while its lock
     * is held.
     */
    private val tree = object : Timber.Tree() {
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            synchronized(logged) { logged += message }
        }
    }.also { Timber.plant(it) }

    @After
    fun tearDown() {
        // Timber's planted trees are global, so this tree is removed to stop it collecting
        // messages from later tests.
        Timber.uproot(tree)
        koin.close()
        backend.stop()
    }

    /** A detail view model as the feature list opens it: the features fetched first, then the one picked. */
    private fun viewModel(featureId: String): EarlyAccessFeatureDetailViewModel {
        val repository = koin.koin.get<EarlyAccessRepository>()
        runBlocking { repository.getFeatures() }
        val resources = AndroidResources(context, BffStringResources(lazyOf(FileBackedStringsCache(context, GlobalScope)), context))
        // The second argument is resolved by type from the isolated Koin application.
        return EarlyAccessFeatureDetailViewModel(featureId, repository, koin.koin.get(), resources)
    }

    /**
     * Gives up silently after 500 rounds of 10 ms, about 5 s; callers assert afterwards, so a
     * timeout shows up as a failed assertion.
     */
    private fun awaitUntil(condition: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
    }

    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }

    @Test
    fun aFeatureIsJoinedAndAfterConfirmingLeft() {
        val viewModel = viewModel("f1")
        viewModel.onPrimaryButtonClicked()
        // The status turns Waiting as soon as the click is handled, before the backend has
        // answered.
        assertEquals(EarlyAccessFeature.FeatureAvailability.Waiting, viewModel.uiState.value.status)
        awaitUntil { viewModel.uiState.value.isEnabledForUser }
        assertEquals(EarlyAccessFeature.FeatureAvailability.Enabled, viewModel.uiState.value.status)
        // A freshly built view model that fetches the features again also shows the join, so the
        // join is held outside this view model.
        assertTrue(viewModel("f1").uiState.value.isEnabledForUser)

        // Clicking again while the feature is enabled asks for confirmation through an Action
        // dialog; the cast throws if some other dialog appears.
        viewModel.onPrimaryButtonClicked()
        (viewModel.uiState.value.dialogState as DialogContent.Action).onClickConfirmButton()
        awaitUntil { !viewModel.uiState.value.isEnabledForUser }

        // Leaving also holds for a newly built view model that fetches again.
        assertFalse(viewModel("f1").uiState.value.isEnabledForUser)
    }

    @Test
    fun theDetailScreenOfAJoinedFeatureShowsItsSignedUpText() {
        val joining = viewModel("f1")
        joining.onPrimaryButtonClicked()
        awaitUntil { joining.uiState.value.isEnabledForUser }
        // Fetching again makes the repository hold the joined state before the screen reads it.
        runBlocking { koin.koin.get<EarlyAccessRepository>().getFeatures() }
        val resources = AndroidResources(context, BffStringResources(lazyOf(FileBackedStringsCache(context, GlobalScope)), context))
        // These modules are loaded into the same application at runtime, adding the segment module
        // and this ResourceProvider for the screen.
        koin.koin.loadModules(listOf(recruitmentSegmentModule, module { single<ResourceProvider> { resources } }))
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        try {
            controller.get().setContent {
                // KoinIsolatedContext makes the screen resolve its dependencies from this test's
                // application rather than from a global context.
                KoinIsolatedContext(koin) { TetTheme { EarlyAccessFeatureDetailScreen(rememberNavController(), "Early access", "f1") } }
            }
            val shown = { texts(findRoot(controller.get().window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode) }
            // The leave button's text appears only once the screen reflects the joined state, so
            // the check below waits for it.
            awaitUntil { "Leave early access" in shown() }

            assertTrue(shown().toString(), "Ticket purchase signed up" in shown() && "Ticket purchase not signed up" !in shown())
        } finally {
            controller.pause().stop().destroy()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun aFeatureWithNoSpotsLeftIsNotJoined() {
        val viewModel = viewModel("f2")
        viewModel.onPrimaryButtonClicked()
        // The refusal is observed only through the logged message, which is read under the same
        // lock the tree writes with.
        awaitUntil { synchronized(logged) { "No spots left" in logged } }

        // awaitUntil never fails by itself, so the condition is asserted again here.
        assertTrue(synchronized(logged) { "No spots left" in logged })
        assertFalse(viewModel.uiState.value.isEnabledForUser)
        assertEquals(EarlyAccessFeature.FeatureAvailability.Error, viewModel.uiState.value.status)
    }
}
