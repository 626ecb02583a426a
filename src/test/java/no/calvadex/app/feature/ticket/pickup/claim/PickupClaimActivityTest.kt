/*
 * Runs PickupClaimActivity under the full MainApplication, with the pickup details passed as an
 * intent extra, and checks both the screen and the backend. The test puts a sent ticket into
 * AppBackendStandIn under a pickup code, installs FakeAndroidKeyStore, resets WorkManager's
 * delegate, and only then touches the application, which LazyApplication creates on first access.
 * It reads the screen's texts from every Compose root's semantics tree, invokes the claim button's
 * click action, and polls until the activity is finishing. It then expects the backend's ticket
 * list to hold only the claimed ticket. tearDown stops Koin and the backend and resets the
 * WorkManager delegate again.
 */
package no.calvadex.app.feature.ticket.pickup.claim

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import androidx.work.impl.WorkManagerImpl
import appbackend.AppBackendStandIn
import appbackend.AppBackendStandIn.HeldTicket
import java.time.OffsetDateTime
import java.time.ZoneOffset
import no.calvadex.app.MainApplication
import no.calvadex.app.R
import no.renbeto.android.crypto.FakeAndroidKeyStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class PickupClaimActivityTest {
    private val backend = AppBackendStandIn().start()

    @After
    fun tearDown() {
        stopKoin()
        backend.stop()
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun theClaimScreenShowsTheSentTicketAndItsButtonClaimsItThenCloses() {
        val now = OffsetDateTime.now(ZoneOffset.UTC)
        // Keyed by the pickup code that the details below carry as their second field.
        backend.sentTickets["AB-12-C3D"] = HeldTicket("t-sent", "Single ticket", listOf("RUT:FareZone:4"), now.minusMinutes(1), now.plusMinutes(59))
        // Installed before the first access to the application, which LazyApplication delays until
        // below.
        FakeAndroidKeyStore.install()
        WorkManagerImpl.setDelegate(null)
        // The first access, so this is where MainApplication is created.
        val app = ApplicationProvider.getApplicationContext<MainApplication>()
        val details = PickupDetailsState.Success("Single ticket", "AB-12-C3D", "Zone 1", "1 adult", null)
        val intent = Intent(app, PickupClaimActivity::class.java).putExtra(PickupClaimActivity.TICKET_PICKUP_STATE_KEY, details)
        val controller = Robolectric.buildActivity(PickupClaimActivity::class.java, intent).setup()
        val activity = controller.get()
        shadowOf(Looper.getMainLooper()).idle()
        // containsAll ignores order and any other texts on the screen.
        assertTrue(texts(activity.window.decorView).containsAll(listOf("Single ticket", "Zone 1", "1 adult")))

        // Takes the last node whose text equals the claim button string, then walks up through its
        // parents to the first one with an OnClick action and invokes it.
        nodes(activity.window.decorView).last { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == app.getString(R.string.claimTicketButton) }
            .let { text -> generateSequence(text) { it.parent }.first { SemanticsActions.OnClick in it.config } }
            .config[SemanticsActions.OnClick].action!!.invoke()
        // the claim goes over the network; the screen closes once it has gone through
        val until = System.currentTimeMillis() + 10_000
        // Polls for up to 10 seconds; the assertion below reports a timeout.
        while (!activity.isFinishing && System.currentTimeMillis() < until) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }

        assertTrue(activity.isFinishing)
        // After the claim the backend holds only the claimed ticket among its tickets.
        assertEquals(listOf("t-sent"), backend.tickets.map { it.id })
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Each node's text list joined with Kotlin's default ", " separator.
     */
    private fun texts(view: View): List<String> = nodes(view).mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() }

    /**
     * Walks the view tree depth-first and, for every view that is a ViewRootForTest, adds its
     * whole merged semantics tree, nodes before their children, to the shared out list.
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
