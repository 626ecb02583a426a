package no.calvadex.app.feature.ticket.addzones

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.findNavController
import androidx.test.core.app.ApplicationProvider
import androidx.work.impl.WorkManagerImpl
import appbackend.AppBackendStandIn
import appbackend.AppBackendStandIn.HeldTicket
import java.time.Duration
import java.time.OffsetDateTime
import java.time.ZoneOffset
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import no.calvadex.app.MainApplication
import no.calvadex.app.R
import no.calvadex.app.common.extensions.showAsDialog
import no.calvadex.app.feature.home.HomeScreenActivity
import no.calvadex.lib.data.ticketV2.TicketRepository2
import no.calvadex.lib.data.ticketv3.Ticket
import no.renbeto.android.crypto.FakeAndroidKeyStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class TicketAddZonesEntryPointFragmentTest {
    private val backend = AppBackendStandIn().start()
    private var controller: ActivityController<HomeScreenActivity>? = null

    @After
    fun tearDown() {
        try {
            controller?.pause()?.stop()?.destroy()
            shadowOf(Looper.getMainLooper()).idle()
        } finally {
            stopKoin()
            backend.stop()
            WorkManagerImpl.setDelegate(null)
        }
    }

    @Test
    fun addZonesOpensItsPickerFromItsEntry() {
        val now = OffsetDateTime.now(ZoneOffset.UTC)
        backend.tickets += HeldTicket("t-add", "Single ticket", listOf("RUT:FareZone:4"), now.minusMinutes(10), now.plusMinutes(50))
        FakeAndroidKeyStore.install()
        WorkManagerImpl.setDelegate(null)
        ApplicationProvider.getApplicationContext<MainApplication>()
        val home = Robolectric.buildActivity(HomeScreenActivity::class.java).setup().also { controller = it }.get()
        shadowOf(Looper.getMainLooper()).idle()
        val tickets = KoinJavaComponent.get<TicketRepository2>(TicketRepository2::class.java)
        // fetched off the main thread, which the repository's work comes back to
        val fetch = GlobalScope.async(Dispatchers.IO) { tickets.getTickets() }
        settle { fetch.isCompleted }

        // as the ticket details open it on PurchaseAdditionalZoneTicket
        val entry = TicketAddZonesEntryPointFragment.newInstance(tickets.getTicket("t-add") as Ticket)
        entry.showAsDialog(home.supportFragmentManager)
        settle { entry.view != null && home.getString(R.string.ticket_add_zones_title) in texts(entry.requireView()) }

        val destination = entry.requireView().findNavController().currentDestination
        assertEquals(R.id.addZonesOverviewNavigationSheetFragment, destination?.id)
        assertTrue(texts(entry.requireView()).toString(), home.getString(R.string.ticket_add_zones_title) in texts(entry.requireView()))
    }

    private fun settle(until: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (until()) return
            Thread.sleep(20)
        }
    }

    private fun texts(view: View): List<String> = nodes(view).mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() }

    private fun nodes(view: View, out: MutableList<SemanticsNode> = mutableListOf()): List<SemanticsNode> {
        fun visit(node: SemanticsNode) {
            out += node
            node.children.forEach(::visit)
        }
        // Robolectric draws nothing, so a Compose view lays itself out anew only when asked
        if (view is ViewRootForTest) visit(view.also { it.measureAndLayoutForTest() }.semanticsOwner.rootSemanticsNode)
        if (view is ViewGroup) for (i in 0 until view.childCount) nodes(view.getChildAt(i), out)
        return out
    }
}
