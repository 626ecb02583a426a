/*
 * Runs the demand-responsive booking-in-progress screen under Robolectric against a local
 * AppBackendStandIn, reached through a GraphQL client on that backend's port. The first test books
 * a trip through the Koin-provided DrtRepository and builds the view model by hand around that
 * trip. It registers the view model in Koin so the screen uses the same instance, then advances
 * the main looper in 100 ms steps until cancelling is allowed. It then clicks cancel, confirms the
 * dialog, and checks that the backend refuses a second cancel. The second test renders the
 * stateless content with cancelling off and checks that the cancel button never reaches its
 * callback.
 */
package no.calvadex.app.feature.travel.drt.trip.bookinginprogress

import android.content.Context
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import appbackend.AppBackendStandIn
import java.lang.reflect.Proxy
import java.time.Duration
import java.time.OffsetDateTime
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import location2.GeoPoint
import monitoring.datadog.AppLogger
import no.calvadex.app.R
import no.calvadex.app.common.android.AndroidResources
import no.calvadex.app.common.android.stringbff.BffStringResources
import no.calvadex.app.common.android.stringbff.FileBackedStringsCache
import no.calvadex.app.feature.travel.drt.DemandResponsiveTransportAnalytics
import no.calvadex.core.analytics.analyticsModule
import no.calvadex.lib.api.GraphqlClient
import no.calvadex.lib.api.StandInGraphqlClient
import no.calvadex.lib.data.common.Outcome
import no.calvadex.lib.data.common.Text
import no.calvadex.lib.data.drt.DrtRepository
import no.calvadex.lib.data.drt.drtModule
import no.calvadex.lib.data.drt.model.DemandResponsiveTransportTraveller
import no.calvadex.lib.data.place.Place
import no.calvadex.lib.util.deviceinfo.DeviceInfo
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.buttons.LoadingState
import no.renbeto.ds.view.dialogs.DialogContent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.findRoot

@RunWith(RobolectricTestRunner::class)
class BookingInProgressScreenTest {
    /**
     * The client below reads backend.port after start(), so it connects to wherever this instance
     * listens.
     */
    private val backend = AppBackendStandIn(0).start()
    private val client = StandInGraphqlClient(backend.port, errorcode.ApiErrorCode.INTERNAL_SERVER_ERROR)

    @After
    fun tearDown() {
        // Koin's context is global, and startKoin refuses to start twice, so it is stopped after
        // each test.
        stopKoin()
        backend.stop()
    }

    /** An interface whose listed methods answer as given; any other call fails the test. */
    private fun <T> fake(type: Class<T>, vararg answers: Pair<String, Any>): T =
        type.cast(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(type)) { _, method, _ ->
            answers.firstOrNull { it.first == method.name }?.second ?: throw UnsupportedOperationException(method.name)
        })

    /**
     * The test needs the real repository, the view model and the backend together, because the
     * cancel must reach the backend and change what it holds.
     */
    @Test
    fun afterHalfAMinuteTheBookingIsCancelledFromItsScreenAtTheStandIn() {
        // Only GraphqlClient is bound here, so drtModule's repository sends every request through
        // the client on this backend's port; analyticsModule supplies what
        // DemandResponsiveTransportAnalytics takes from koin.get().
        val koin = startKoin { modules(module { single<GraphqlClient> { client } }, drtModule, analyticsModule) }.koin
        // Both places of the trip lie inside this area: the start is the centre itself, and the
        // end is 0.01° north, about 1.1 km away, well within the 5000 radius.
        backend.drtAreas += AppBackendStandIn.DrtArea("Centre", 59.91, 10.75, radius = 5000)
        val repository = koin.get<DrtRepository>()
        val adult = DemandResponsiveTransportTraveller("ADULT", Text("drt.ADULT", "Adult", null), null, 1)
        // The Outcome is cast to Success and its data is forced non-null, so a failed or empty
        // request stops the test here, before any UI is built.
        val offer = runBlocking {
            (repository.requestTrip(Place("a", "Square", GeoPoint(59.91, 10.75)), Place("b", "Park", GeoPoint(59.92, 10.75)),
                OffsetDateTime.now().plusHours(1), false, 1.3, listOf(adult), emptyList()) as Outcome.Success).data!!
        }
        val context = ApplicationProvider.getApplicationContext<Context>()
        val resources = AndroidResources(context, BffStringResources(lazyOf(FileBackedStringsCache(context, GlobalScope)), context))
        // The offer's id goes in under "tripId". The DeviceInfo proxy answers only observeEnabled,
        // with true, and the AppLogger proxy answers nothing, so any other call to them throws
        // UnsupportedOperationException.
        val model = DemandResponsiveTransportBookingInProgressViewModel(SavedStateHandle(mapOf("tripId" to offer.id)), repository, resources,
            fake(DeviceInfo::class.java, "observeEnabled" to flowOf(true)), fake(AppLogger::class.java), DemandResponsiveTransportAnalytics(koin.get()))
        // The module is loaded after the model exists, so the screen's Koin viewModel lookup
        // returns this exact instance and the asserts read the state it shows.
        koin.loadModules(listOf(module { viewModel { model } }))
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        controller.get().setContent { TetTheme { BookingInProgressScreen(onNavigateBack = {}) } }
        // 20 × 100 ms gives the first composition and initial loading two seconds of looper time.
        repeat(20) { idle() }
        // This is a lambda, so each call re-reads the semantics tree after recomposition instead
        // of keeping a stale root node.
        val root = { findRoot(controller.get().window.decorView)!!.semanticsOwner.rootSemanticsNode }
        // Cancelling is offered after 30 seconds; its button opens the dialog, whose confirm cancels at the stand-in.
        repeat(310) { idle() }
        assertTrue(model.uiState.value.isCancellationAllowed)
        assertEquals(resources.getString(R.string.drt_booking_in_progress_text_cancellable), model.uiState.value.text)
        assertTrue(model.uiState.value.text in texts(root()))
        val cancel = resources.getString(R.string.drt_booking_cancel)
        // The match is the clickable node whose subtree shows the cancel label; invoking its
        // OnClick only opens the dialog state and does not cancel yet.
        find(root()) { SemanticsActions.OnClick in it.config && cancel in texts(it) }!!.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
        (model.uiState.value.dialogState as DialogContent.Alert).onClickConfirmButton()
        // The confirmed cancel completes on real time rather than looper time, so this polls for
        // up to 10 s of wall clock, idling the looper every 10 ms so the progress state can
        // advance.
        val until = System.currentTimeMillis() + 10_000
        while (model.progressState.targetState.value != LoadingState.Success && System.currentTimeMillis() < until) {
            Thread.sleep(10)
            idle()
        }
        assertEquals(LoadingState.Success, model.progressState.targetState.value)
        // The stand-in holds the trip as cancelled: it cannot be cancelled again.
        assertTrue(runBlocking { repository.cancelBooking(offer.id) } is Outcome.Error)
        // The activity is destroyed and queued main-thread work is run before tearDown stops Koin
        // and the backend.
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * This test needs no Koin or backend, because the content composable takes its state and
     * callbacks directly.
     */
    @Test
    fun beforeCancellingIsAllowedTheFadedCancelButtonTakesNoClick() {
        var cancelled = false
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        controller.get().setContent {
            TetTheme {
                // Only the cancellation gate is off here; the text is empty and the network is
                // reported as present.
                BookingInProgressContent(DemandResponsiveTransportBookingInProgressViewState("", isCancellationAllowed = false, hasNetwork = true),
                    no.calvadex.app.component.composable.AnimatedStateButton2State(), onClickCancel = { cancelled = true })
            }
        }
        idle()
        val root = findRoot(controller.get().window.decorView)!!.semanticsOwner.rootSemanticsNode
        val cancel = ApplicationProvider.getApplicationContext<Context>().getString(R.string.drt_booking_cancel)
        // Safe calls let a button with no OnClick, or no action, count as untouched; either way
        // the callback must not have run.
        find(root) { SemanticsActions.OnClick in it.config && cancel in texts(it) }?.config?.get(SemanticsActions.OnClick)?.action?.invoke()
        assertEquals(false, cancelled)
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The call advances Robolectric's paused main-looper clock by 100 ms and runs the tasks due by
     * then, so waits in the screen pass in looper time.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    /**
     * The search is depth-first and visits a node before its children, so the outermost match
     * along the first matching branch is returned, or null if none matches.
     */
    private fun find(node: SemanticsNode, matches: (SemanticsNode) -> Boolean): SemanticsNode? =
        if (matches(node)) node else node.children.firstNotNullOfOrNull { find(it, matches) }

    /**
     * The result gathers the Text and ContentDescription of the node and of all its descendants,
     * so an ancestor also matches text held by any child.
     */
    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() + node.children.flatMap { texts(it) }
}
