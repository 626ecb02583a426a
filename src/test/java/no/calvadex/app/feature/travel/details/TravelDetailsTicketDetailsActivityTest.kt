/*
 * Launches TravelDetailsTicketDetailsActivity under Robolectric with the full MainApplication,
 * loaded lazily, and an AppBackendStandIn backend that holds two tickets. It then reads the
 * Compose semantics trees to check that only the ticket named in the intent is shown. settle polls
 * until a predicate on the screen's texts holds or 10 seconds pass. texts collects every Text
 * property from every Compose root found in the view hierarchy. tearDown runs the activity down
 * its lifecycle and drains the looper first, then stops Koin and the backend and clears the
 * WorkManager delegate.
 */
package no.calvadex.app.feature.travel.details

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import androidx.work.impl.WorkManagerImpl
import appbackend.AppBackendStandIn
import appbackend.AppBackendStandIn.HeldTicket
import java.time.Duration
import java.time.OffsetDateTime
import java.time.ZoneOffset
import no.calvadex.app.MainApplication
import no.calvadex.app.R
import no.renbeto.android.crypto.FakeAndroidKeyStore
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class TravelDetailsTicketDetailsActivityTest {
    private val backend = AppBackendStandIn().start()
    /**
     * Nullable so tearDown can skip the lifecycle calls when the test fails before the activity is
     * built.
     */
    private var controller: ActivityController<TravelDetailsTicketDetailsActivity>? = null

    @After
    fun tearDown() {
        // Pause, stop and destroy follow the Android lifecycle order; the safe calls skip them all
        // when no activity was built.
        controller?.pause()?.stop()?.destroy()
        // Runs the tasks posted during destroy while Koin is still up, before stopKoin tears it
        // down.
        shadowOf(Looper.getMainLooper()).idle()
        stopKoin()
        backend.stop()
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun startedWithATicketIdAsTheTripSheetStartsItTheActivityShowsThatTicketFromTheBackend() {
        val now = OffsetDateTime.now(ZoneOffset.UTC)
        backend.tickets += HeldTicket("t-other", "Day ticket", listOf("RUT:FareZone:4"), now.minusMinutes(5), now.plusHours(20))
        backend.tickets += HeldTicket("t-bought", "Single ticket", listOf("RUT:FareZone:4"), now.minusMinutes(1), now.plusMinutes(59))
        FakeAndroidKeyStore.install()
        // The delegate is cleared before the application starts here, and again in tearDown, so no
        // WorkManager instance set elsewhere carries into or out of this test.
        WorkManagerImpl.setDelegate(null)
        val app = ApplicationProvider.getApplicationContext<MainApplication>()
        // as TravelDetailsSheet starts it after a purchase or for OpenTicketDetails
        val intent = Intent(app, TravelDetailsTicketDetailsActivity::class.java).putExtra("TICKET_IC", "t-bought")
        // Robolectric's setup() moves the activity through create, start and resume so its content
        // is composed.
        controller = Robolectric.buildActivity(TravelDetailsTicketDetailsActivity::class.java, intent).setup()
        val activity = controller!!.get()
        val title = app.getString(R.string.ticket_details_title)
        // Waits until some text contains "Single ticket", the title of the requested ticket.
        settle(activity) { texts -> texts.any { "Single ticket" in it } }

        val texts = texts(activity.window.decorView)
        // On failure the message lists every text found, so the rendered screen can be seen in the
        // report.
        assertTrue(texts.toString(), title in texts)
        // The day ticket is held as well, so its absence shows that the screen picked its ticket
        // by id rather than showing everything held.
        assertTrue(texts.toString(), texts.any { "Single ticket" in it } && texts.none { "Day ticket" in it })
    }

    /**
     * Each pass sleeps 20 ms of real time for the network, then advances the main looper by 100 ms
     * of scheduled time so that delayed posts run too. The loop gives up after 10 seconds of
     * wall-clock time even if until never holds.
     */
    private fun settle(activity: Activity, until: (List<String>) -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!until(texts(activity.window.decorView)) && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
    }

    /**
     * Each node's Text values are joined into one string, and nodes without text are dropped.
     */
    private fun texts(view: View): List<String> = nodes(view).mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() }

    /**
     * One out list gathers the nodes across the whole recursion. A ViewRootForTest has its
     * semantics tree visited depth-first from the root, and every ViewGroup has its children
     * walked. A view can be both, so Compose roots nested inside other views are still reached.
     */
    private fun nodes(view: View, out: MutableList<SemanticsNode> = mutableListOf()): List<SemanticsNode> {
        fun visit(node: SemanticsNode) {
            out += node
            node.children.forEach(::visit)
        }
        if (view is ViewRootForTest) visit(view.semanticsOwner.rootSemanticsNode)
        if (view is ViewGroup) for (i in 0 until view.childCount) nodes(view.getChildAt(i), out)
        return out
    }
}
