/*
 * Runs the rental feedback screen end to end under Robolectric against the AppBackendStandIn
 * server, reached through StandInGraphqlClient on the server's port. VehicleRentalV3Repository is
 * built on that client and handed to a global Koin context, started per test instance in init and
 * stopped in tearDown. The test seeds a vehicle and an ended rental and loads the rental through
 * FenteTixRentalV3Repository. It then composes FenteTixFeedbackScreen, types into its text field
 * through the SetText semantics action and clicks send. Finally it waits for the dismiss callback
 * and checks that the server stored the text under the rental id.
 */
package no.calvadex.app.feature.fentetix.common.feedback

import android.content.Context
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import appbackend.AppBackendStandIn
import java.lang.reflect.Proxy
import java.time.Duration
import java.time.OffsetDateTime
import java.time.ZoneOffset
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.runBlocking
import no.calvadex.app.common.android.AndroidResources
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.app.common.android.stringbff.BffStringResources
import no.calvadex.app.common.android.stringbff.FileBackedStringsCache
import no.calvadex.app.feature.fentetix.common.usecases.v3.FenteTixRentalV3Repository
import no.calvadex.core.analytics.analyticsModule
import no.calvadex.lib.api.StandInGraphqlClient
import no.calvadex.lib.api.service.upload.UploadService
import no.calvadex.lib.data.vehiclerental.v3.VehicleRentalRepository
import no.calvadex.lib.data.vehiclerental.v3.VehicleRentalV3Repository
import no.renbeto.ds.themes.TetTheme
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.findRoot
import ticket.api.ApolloTicketDataSource

@RunWith(RobolectricTestRunner::class)
class FenteTixFeedbackScreenTest {
    /**
     * Started while the instance is built, so each test gets its own server; tearDown stops it.
     */
    private val backend = AppBackendStandIn(0).start()
    private val client = StandInGraphqlClient(backend.port)
    /**
     * Every call on this UploadService proxy throws UnsupportedOperationException, so any upload
     * attempted during the flow surfaces as an exception.
     */
    private val rentals = VehicleRentalV3Repository(ApolloTicketDataSource(client), Proxy.newProxyInstance(javaClass.classLoader, arrayOf(UploadService::class.java)) { _, _, _ -> throw UnsupportedOperationException() } as UploadService)
    private val context = ApplicationProvider.getApplicationContext<Context>()

    init {
        // Koin is global, so a context still running from an earlier instance makes startKoin
        // throw; tearDown's stopKoin keeps each instance's start legal.
        startKoin {
            modules(analyticsModule, app.fentetix.module.module, module {
                single<VehicleRentalRepository> { rentals }
                single<ResourceProvider> { AndroidResources(context, BffStringResources(lazyOf(FileBackedStringsCache(context, GlobalScope)), context)) }
            })
        }
    }

    @After
    fun tearDown() {
        stopKoin()
        backend.stop()
    }

    /**
     * Pre-order flattening: a root with children A (which has child B) and C gives [root, A, B,
     * C].
     */
    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::nodes)

    /**
     * Joins all Text entries with the default ", " separator, so entries "a" and "b" give "a, b";
     * a node with no Text gives "".
     */
    private fun text(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text).orEmpty().joinToString { it.text }

    @Test
    fun feedbackOnAnEndedRentalReachesTheBackendAndCloses() {
        val vehicle = AppBackendStandIn.Vehicle("v-17", "XK42", "VOI")
        backend.fleet += vehicle
        val start = OffsetDateTime.now(ZoneOffset.UTC).minusMinutes(10)
        backend.rentals += AppBackendStandIn.Rental("rental-1", vehicle, start, endedAt = start.plusMinutes(10))
        // fetchRental's result is nullable and wraps a Result; the `!!` and getOrThrow stop the
        // test here if the rental is missing or the call failed.
        val rental = runBlocking { FenteTixRentalV3Repository(rentals).fetchRental("rental-1") }!!.getOrThrow()
        // Stays null until the screen calls back, which is what await polls for.
        var dismissed: Boolean? = null
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        controller.get().setContent { TetTheme { FenteTixFeedbackScreen(rental) { dismissed = it } } }
        // Re-read on each call because recomposition replaces the semantics tree.
        fun root() = findRoot(controller.get().window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode
        // Twenty 50 ms steps advance the main looper by one second of its clock.
        fun settle() = repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }
        // Polls for up to 10 s of wall time, sleeping 10 ms and settling on each pass, so both the
        // HTTP round trip and main-thread work can progress. On timeout it returns quietly and the
        // assertions report the failure.
        fun await(done: () -> Boolean) {
            val until = System.currentTimeMillis() + 10_000
            while (!done() && System.currentTimeMillis() < until) { Thread.sleep(10); settle() }
        }
        // The clickable that holds the label, or the label's nearest clickable ancestor.
        fun click(label: String) = generateSequence(nodes(root()).first { text(it) == label }) { it.parent }
            .first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!.invoke()
        settle()
        // The first node offering SetText is taken as the feedback field; invoking the action sets
        // the text without a keyboard.
        nodes(root()).first { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("The brake was loose"))
        settle()
        // The label must equal a node's joined text exactly, or first throws
        // NoSuchElementException.
        click("Feedback send button label")
        await { dismissed != null }

        assertEquals("The brake was loose", backend.rentalFeedback["rental-1"])
        assertEquals(true, dismissed)
        // The activity is taken through its lifecycle and the looper drained so no posted work
        // outlives this test.
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
