/*
 * Runs the whole scan path inside MainApplication: home's scan button starts the scanner for a
 * result, a scooter code is fed to the scanner's view model, and the result returned to home must
 * open the e-vehicle feature sheet for that scooter. The home and scanner controllers are
 * collected in a shared list so tearDown can take each down whatever state it was left in. waitFor
 * and nodes pump the main looper and lay out Compose views by hand, because Robolectric neither
 * draws nor runs posted work by itself.
 */
package no.calvadex.app.feature.fentetix.evehicle.qrcode

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.ViewRootForTest
import androidx.lifecycle.Lifecycle
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import androidx.work.impl.WorkManagerImpl
import appbackend.AppBackendStandIn
import com.google.mlkit.common.internal.MlKitInitProvider
import com.google.mlkit.common.sdkinternal.MlKitContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import no.calvadex.app.AppResources
import no.calvadex.app.MainApplication
import no.calvadex.app.component.bottomsheet2.BottomSheetState
import no.calvadex.app.component.bottomsheet2.SheetState
import no.calvadex.app.feature.fentetix.evehicle.EVehicleFeatureFlow
import no.calvadex.app.feature.fentetix.evehicle.qrcode.ui.EVehicleScanQrCodeActivity
import no.calvadex.app.feature.home.HomeScreenActivity
import no.calvadex.lib.data.fentetix.filter.MobilityFilterRepository
import no.renbeto.android.crypto.FakeAndroidKeyStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/**
 * With lazy loading, the application is built on its first access, so whatever must be ready
 * before MainApplication starts is done in the test before getApplicationContext is called.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ScanQrCodeFromHomeTest {
    /**
     * The scooter's qrCode is what the scanner is handed, and its id "v-17" is what the opened
     * flow must carry.
     */
    private val scooter = AppBackendStandIn.Vehicle("v-17", "XK42", "VOI")
    private val backend = AppBackendStandIn().start().apply { fleet += scooter }
    /**
     * The controllers of both activities are held here so tearDown can destroy each one even when
     * an assertion fails partway through.
     */
    private val controllers = mutableListOf<ActivityController<out ComponentActivity>>()

    @After
    fun tearDown() {
        // home is left stopped: drawn with the e-vehicle sheet open, its main looper never idled here
        controllers.forEach { if (it.get().lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) it.pause().stop(); it.destroy() }
        // Idling once more lets the work posted during destroy run while Koin is still up.
        shadowOf(Looper.getMainLooper()).idle()
        // Koin is taken from GlobalContext in this test, so it is stopped here so that the next
        // application can start its own.
        stopKoin()
        backend.stop()
        // Clearing WorkManager's process-wide instance, both here and before the application is
        // created, keeps one test's instance from reaching the next.
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun aCodeScannedFromMySpacesScanButtonOpensItsVehiclesEVehicleFlow() {
        FakeAndroidKeyStore.install()
        WorkManagerImpl.setDelegate(null)
        val app = ApplicationProvider.getApplicationContext<MainApplication>()
        // MlKitContext.getInstance fails while ML Kit is uninitialised, so the init provider is
        // set up only on that failure and not again on later runs in the same process.
        if (runCatching { MlKitContext.getInstance() }.isFailure) Robolectric.setupContentProvider(MlKitInitProvider::class.java)
        val homeController = Robolectric.buildActivity(HomeScreenActivity::class.java).setup().also { controllers += it }
        val home = homeController.get()
        // my space shows the scan button once a provider is chosen (the stand-in's services, stored as the filters)
        val filters = GlobalContext.get().get<MobilityFilterRepository>()
        // off the main thread, which is pumped meanwhile (blocking it here deadlocked the database's callbacks in a full run)
        val stored = CoroutineScope(Dispatchers.IO).async { filters.getStatusAndMessage(); filters.setAllSelected(true) }
        waitFor { stored.isCompleted }
        // Awaiting after the wait rethrows any exception from the IO block, which isCompleted
        // alone would hide.
        runBlocking { stored.await() }
        val label = app.getString(AppResources.StringIds.scanQrButtonLabel)
        waitFor { nodes(home.window.decorView).any { label in it.labels() } }
        var node = nodes(home.window.decorView).first { label in it.labels() }
        // The node that carries the label may be a text child, so the search climbs parents to the
        // nearest one with an OnClick action; parent!! fails if the root is reached without one.
        while (SemanticsActions.OnClick !in node.config) node = node.parent!!
        node.config[SemanticsActions.OnClick].action!!.invoke()

        // the scanner, started as home starts it, in front of home; no camera here, so the code goes in as the analyzer hands it over
        val started = shadowOf(home).nextStartedActivityForResult
        // Home is paused and stopped as it would be behind the scanner, so that starting it later
        // runs its return-to-front path.
        homeController.pause().stop()
        val scanner = Robolectric.buildActivity(EVehicleScanQrCodeActivity::class.java, started.intent).setup().also { controllers += it }.get()
        scanner.getViewModel<ScanQrCodeViewModel>().parseEVehicleCode(scooter.qrCode)
        waitFor { scanner.isFinishing }
        // The scanner's result code and intent are delivered to home against the same intent,
        // which Robolectric matches to home's request.
        shadowOf(home).receiveResult(started.intent, shadowOf(scanner).resultCode, shadowOf(scanner).resultIntent)
        // home takes the result as it comes back to the front, and waits a moment before it opens the sheet
        homeController.start()
        val sheets = GlobalContext.get().get<BottomSheetState>()
        // Up to 500 single main-looper tasks run, each moving the looper clock to the next
        // scheduled task, until the top sheet is a FeatureSheet; this reaches home's delayed
        // opening without idling the whole queue.
        repeat(500) { if (sheets.entries.value.last().bottomSheet !is SheetState.FeatureSheet) shadowOf(Looper.getMainLooper()).runOneTask() }
        // Home is stopped here, so tearDown sees it below STARTED and only destroys it.
        homeController.stop()
        // If no FeatureSheet appeared within the 500 tasks, this cast fails and names the problem.
        val flow = (sheets.entries.value.last().bottomSheet as SheetState.FeatureSheet).featureFlowV2 as EVehicleFeatureFlow
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).resultCode)
        assertEquals("v-17", flow.eVehicleLite.id)
    }

    /**
     * Every Text entry and every content description of one node go into a single flat list; a
     * missing property adds nothing.
     */
    private fun SemanticsNode.labels() =
        config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()

    /**
     * Waits up to 10 seconds and never fails by itself; a condition that is still false shows up
     * as a failure in the caller's next step.
     */
    private fun waitFor(condition: () -> Boolean) {
        val until = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < until) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /**
     * All views under the given one are walked depth first, and each Compose root adds its whole
     * unmerged semantics tree to the shared out list, so text children stay separate nodes that
     * the label search can find.
     */
    private fun nodes(view: View, out: MutableList<SemanticsNode> = mutableListOf()): List<SemanticsNode> {
        fun visit(node: SemanticsNode) {
            out += node
            node.children.forEach(::visit)
        }
        // Robolectric draws nothing: the Compose view lays itself out when asked
        if (view is ViewRootForTest) visit(view.also { it.measureAndLayoutForTest() }.semanticsOwner.unmergedRootSemanticsNode)
        // Children are walked after the view itself, and they append to the same list rather than
        // returning new ones.
        if (view is ViewGroup) for (i in 0 until view.childCount) nodes(view.getChildAt(i), out)
        return out
    }
}
