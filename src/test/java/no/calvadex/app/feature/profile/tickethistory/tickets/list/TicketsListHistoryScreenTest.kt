/*
 * Renders the ticket history screen in a Robolectric ComponentActivity against the
 * AppBackendStandIn server and checks that tapping a past ticket reports its id. The test seeds
 * one expired ticket and starts a global Koin context whose GraphqlClient talks to the backend's
 * port. It then sets the Compose content with a click lambda that records ids. It polls the
 * unmerged semantics tree until the ticket's text appears, climbs to the nearest clickable node,
 * fires its OnClick and compares the recorded ids. The activity is destroyed inside the test, and
 * tearDown then stops Koin before the backend.
 */
package no.calvadex.app.feature.profile.tickethistory.tickets.list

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
import androidx.test.core.app.ApplicationProvider
import appbackend.AppBackendStandIn
import java.time.OffsetDateTime
import java.time.ZoneOffset
import kotlinx.coroutines.GlobalScope
import no.calvadex.app.common.android.stringbff.BffStringRepository
import no.calvadex.app.common.android.stringbff.FileBackedStringsCache
import no.calvadex.lib.api.GraphqlClient
import no.calvadex.lib.api.StandInGraphqlClient
import no.calvadex.lib.data.ticketV2.ticketModule
import no.calvadex.lib.util.deviceinfo.AndroidDeviceInformation
import no.calvadex.lib.util.deviceinfo.DeviceInfo
import org.junit.After
import org.junit.Assert.assertEquals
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
class TicketsListHistoryScreenTest {
    /**
     * JUnit builds a new instance for each test, so each test starts its own backend here and
     * stops it in tearDown.
     */
    private val backend = AppBackendStandIn(0).start()

    @After
    fun tearDown() {
        // startKoin registers a global context, so it must be stopped before another test can
        // start its own.
        stopKoin()
        backend.stop()
    }

    @Test
    fun theHistoryScreenShowsTheStandInsPastTickets() {
        // The ticket ends one day before now and starts 24 hours before that, so its whole
        // validity lies in the past.
        val end = OffsetDateTime.now(ZoneOffset.UTC).minusDays(1)
        backend.tickets += AppBackendStandIn.HeldTicket("t-1", "Day ticket", listOf("RUT:FareZone:4"), end.minusHours(24), end)
        startKoin {
            modules(ticketModule, module {
                single<GraphqlClient> { StandInGraphqlClient(backend.port) }
                single<DeviceInfo> { AndroidDeviceInformation(ApplicationProvider.getApplicationContext()) }
                single<BffStringRepository> { FileBackedStringsCache(ApplicationProvider.getApplicationContext(), GlobalScope) }
                viewModel { TicketsListHistoryViewModel(get()) }
            })
        }
        val clicked = mutableListOf<String>()
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        controller.get().setContent { TicketsListHistoryScreen { clicked += it.id } }
        // A lambda rather than a value, so each poll reads the tree as it stands after the latest
        // recomposition; the !! fails the test if no Compose root is attached to the window.
        val root = { findRoot(controller.get().window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode }
        var ticket: SemanticsNode? = null
        // Up to 400 rounds of idling the main looper and sleeping 25 ms, about 10 s in all,
        // because the list loads asynchronously.
        for (attempt in 1..400) {
            shadowOf(Looper.getMainLooper()).idle()
            ticket = find(root()) { node -> texts(node).any { "day ticket" in it } }
            if (ticket != null) break
            Thread.sleep(25)
        }

        // If polling never found the text, ticket is null, the sequence is empty and first throws
        // NoSuchElementException; otherwise the node itself or its closest ancestor with OnClick
        // is clicked.
        generateSequence(ticket) { it.parent }.first { SemanticsActions.OnClick in it.config }
            .config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals(listOf("t-1"), clicked)
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * getOrNull gives null for nodes without a Text property, and orEmpty turns that into an empty
     * list.
     */
    private fun texts(n: SemanticsNode): List<String> = n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    /**
     * Depth-first pre-order search that returns the first matching node, or null if none matches.
     */
    private fun find(node: SemanticsNode, matches: (SemanticsNode) -> Boolean): SemanticsNode? =
        if (matches(node)) node else node.children.firstNotNullOfOrNull { find(it, matches) }
}
