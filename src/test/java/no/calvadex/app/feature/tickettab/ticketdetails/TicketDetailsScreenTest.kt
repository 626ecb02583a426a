package no.calvadex.app.feature.tickettab.ticketdetails

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import androidx.work.impl.WorkManagerImpl
import appbackend.AppBackendStandIn
import appbackend.AppBackendStandIn.HeldTicket
import java.time.Duration
import java.time.OffsetDateTime
import java.time.ZoneOffset
import no.calvadex.app.MainApplication
import no.calvadex.app.R
import no.calvadex.app.feature.ticket.control.TicketControlActivity
import no.renbeto.android.crypto.FakeAndroidKeyStore
import no.renbeto.ds.themes.TetTheme
import org.junit.After
import org.junit.Assert.assertEquals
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
class TicketDetailsScreenTest {
    private val backend = AppBackendStandIn().start()
    private var controller: ActivityController<ComponentActivity>? = null

    @After
    fun tearDown() {
        controller?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idle()
        stopKoin()
        backend.stop()
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun theDetailsScreenShowsTheChosenTicketFromTheBackendAndItsControlButtonOpensTicketControl() {
        val now = OffsetDateTime.now(ZoneOffset.UTC)
        // Both tickets share a zone and are valid now, so only the id tells them apart, and the
        // other ticket is added first so a screen that simply took the first ticket would fail.
        backend.tickets += HeldTicket("t-other", "Day ticket", listOf("RUT:FareZone:4"), now.minusMinutes(5), now.plusHours(20))
        backend.tickets += HeldTicket("t-valid", "Single ticket", listOf("RUT:FareZone:4"), now.minusMinutes(10), now.plusMinutes(50))
        // Set up before the application is first requested, because LazyApplication creates it at
        // that call.
        FakeAndroidKeyStore.install()
        WorkManagerImpl.setDelegate(null)
        val app = ApplicationProvider.getApplicationContext<MainApplication>()
        // Records each call of the screen's second callback. It must stay empty, because opening
        // ticket control must not pop the screen.
        val popped = mutableListOf<Unit>()
        controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity = controller!!.get()
        // as the ticket tab's graph opens it for a ticket id, its view model from Koin
        activity.setContent {
            TetTheme {
                TicketDetailsScreen(rememberNavController(), { popped += Unit }, {}, {}, {}, ticketId = "t-valid")
            }
        }
        val control = app.getString(R.string.ticket_control_title)
        settle(activity) { control in it }

        val texts = texts(activity.window.decorView)
        assertTrue(texts.toString(), app.getString(R.string.ticket_details_title) in texts)
        // These are substring checks, since a product name may sit inside a longer text node.
        assertTrue(texts.toString(), texts.any { "Single ticket" in it } && texts.none { "Day ticket" in it })
        click(activity, control)
        // Runs the work queued by the click so the start request reaches the shadow before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        // nextStartedActivity is null when nothing was started, which turns a missing launch into
        // a NullPointerException.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(TicketControlActivity::class.java.name, started.component?.className)
        assertEquals("t-valid", started.getStringExtra("INTENT_EXTRA_TICKET_ID"))
        assertTrue(popped.isEmpty())
    }

    private fun settle(activity: Activity, until: (List<String>) -> Boolean) {
        // Polls for at most ten seconds of wall time and returns quietly on timeout. Each round
        // advances the looper 100 ms while sleeping only 20 ms.
        val end = System.currentTimeMillis() + 10_000
        while (!until(texts(activity.window.decorView)) && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
    }

    /**
     * Takes the first node whose joined text equals the given text exactly, then invokes the click
     * action of the nearest clickable node found by climbing from it through its parents.
     */
    private fun click(activity: Activity, text: String) =
        nodes(activity.window.decorView).first { n -> n.config.getOrNull(SemanticsProperties.Text)?.joinToString() == text }
            .let { generateSequence(it) { n -> n.parent }.first { n -> SemanticsActions.OnClick in n.config } }
            .config[SemanticsActions.OnClick].action!!.invoke()

    private fun texts(view: View): List<String> = nodes(view).mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() }

    private fun nodes(view: View, out: MutableList<SemanticsNode> = mutableListOf()): List<SemanticsNode> {
        fun visit(node: SemanticsNode) {
            out += node
            node.children.forEach(::visit)
        }
        // Every Compose root in the view tree adds its whole semantics tree to the shared list in
        // pre-order.
        if (view is ViewRootForTest) visit(view.semanticsOwner.rootSemanticsNode)
        if (view is ViewGroup) for (i in 0 until view.childCount) nodes(view.getChildAt(i), out)
        return out
    }
}
