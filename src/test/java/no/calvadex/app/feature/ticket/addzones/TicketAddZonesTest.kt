/*
 * Robolectric tests for the add-zones flow: picking a destination zone and seeing its price on the
 * summary, how PurchaseUseCase sends the start time when it asks for offers, and that the disabled
 * summary ignores taps. Two of the tests put a held ticket into AppBackendStandIn and load it into
 * a real TicketRepository that speaks GraphQL to that backend's port. They then drive the view
 * models or the composable directly. Every view model goes into one ViewModelStore and every flow
 * collector into a job list, so tearDown can clear and cancel them before it stops the backend.
 * State arrives from network threads and from debounced main-looper work, so the tests poll with
 * settle instead of asserting at once.
 */
package no.calvadex.app.feature.ticket.addzones

import android.content.Context
import android.os.Looper
import android.view.MotionEvent
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelStore
import androidx.test.core.app.ApplicationProvider
import appbackend.AppBackendStandIn
import appbackend.AppBackendStandIn.HeldTicket
import java.lang.reflect.Proxy
import java.time.Duration
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneOffset
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import monitoring.datadog.AppLogger
import monitoring.datadog.LogLevel
import no.calvadex.app.common.android.AndroidResources
import no.calvadex.app.common.android.stringbff.BffStringResources
import no.calvadex.app.common.android.stringbff.FileBackedStringsCache
import no.calvadex.app.common.time.Clock2
import no.calvadex.app.feature.payment.ui.PaymentMethodButtonStateCompose
import no.calvadex.app.feature.purchase.PurchasePaymentMethodUseCase
import no.calvadex.app.feature.purchase.PurchaseUseCase
import no.calvadex.app.feature.search.results.list.SearchResult2
import no.calvadex.app.feature.ticket.addzones.pickzone.PickZoneEvent
import no.calvadex.app.feature.ticket.addzones.pickzone.TicketAddZonesPickerViewModel
import no.calvadex.app.feature.ticket.addzones.summary.TicketAddZonesSummaryContent
import no.calvadex.app.feature.ticket.addzones.summary.TicketAddZonesSummaryViewModel
import no.calvadex.app.feature.ticket.activation.ActivationTiming
import no.calvadex.app.feature.ticket.activation.TicketActivationDateSelection
import no.calvadex.lib.api.StandInGraphqlClient
import no.calvadex.lib.data.common.Resource
import no.calvadex.lib.data.payment.model.Card
import no.calvadex.lib.data.ticketV2.TicketRepository
import no.calvadex.lib.data.ticketV2.TicketRepository2
import no.calvadex.lib.data.ticketV2.model.TicketOffersInput
import no.calvadex.lib.data.ticketV2.cache.FileBackedTicketCache
import no.calvadex.lib.data.zone.ZoneV2
import no.calvadex.lib.data.zone.ZoneWithMetadata
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.buttons.LoadingState
import no.renbeto.ds.view.cells.CellConstants.CellAction
import no.renbeto.ds.view.cells.CellConstants.PaymentMethod
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import service.TicketGraphQlService
import testsupport.findRoot

@RunWith(RobolectricTestRunner::class)
class TicketAddZonesTest {
    /**
     * Every Clock2 reading comes from the wall clock, so elapsed, current and local time all give
     * the same millisecond value in these tests.
     */
    private object SystemClock : Clock2 {
        override fun getElapsedRealtime() = System.currentTimeMillis()
        override fun getCurrentTimeMillis() = System.currentTimeMillis()
        override fun getLocalTimeMillis() = System.currentTimeMillis()
    }

    // A Java interface answered with the given values by method name, else its return type's zero.
    private inline fun <reified T> blank(vararg answers: Pair<String, Any>): T =
        T::class.java.cast(Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            answers.toMap()[method.name] ?: if (method.returnType == java.lang.Boolean.TYPE) false else null
        })

    /**
     * Started as each test instance is built, so every test gets its own backend; tearDown stops
     * it last.
     */
    private val backend = AppBackendStandIn(0).start()
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * No answers are given, so every UserPrefs call returns null, or false where the return type
     * is a primitive boolean.
     */
    private val prefs = blank<no.calvadex.lib.data.user.prefs.UserPrefs>()
    /**
     * The string cache is handed GlobalScope, which tearDown never cancels.
     */
    private val resources = AndroidResources(context, BffStringResources(lazyOf(FileBackedStringsCache(context, GlobalScope)), context))
    /**
     * Drops every message, so log calls made by the code under test have no effect.
     */
    private val logger = object : AppLogger {
        override fun log(message: String, level: LogLevel, throwable: Throwable?, attributes: Map<String, String?>) = Unit
    }
    /**
     * The real repository, caching to files under the Robolectric context and fetching over
     * GraphQL from the backend's port; tests call getTickets on it before setTicketId so the held
     * ticket has been fetched first.
     */
    private val tickets = TicketRepository(FileBackedTicketCache(context, Json), TicketGraphQlService(StandInGraphqlClient(backend.port)), prefs)
    /**
     * Each view model a test creates is put here under a key, so tearDown's clear() runs their
     * onCleared.
     */
    private val viewModels = ViewModelStore()
    /**
     * Jobs of the GlobalScope collectors, kept so tearDown can cancel them; GlobalScope would
     * otherwise keep them running after the test.
     */
    private val collectors = mutableListOf<Job>()

    @After
    fun tearDown() {
        // cleared as their screens would be, so their collectors stop before the stand-in does
        viewModels.clear()
        // Cancelled after the view models are cleared and before the backend stops, so no
        // collector is left waiting on it.
        collectors.forEach { it.cancel() }
        backend.stop()
    }

    /**
     * Polls until the condition holds or 10 seconds of real time pass; it does not fail on
     * timeout, so the assertions that follow report the failure. Each round sleeps 10 ms so
     * network threads can progress, then moves the paused main looper 10 ms ahead so posted and
     * delayed tasks run.
     */
    private fun settle(until: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!until() && System.currentTimeMillis() < end) {
            Thread.sleep(10)
            // the summary's state is debounced on the main looper's clock
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        }
    }

    /**
     * Payment methods with no saved cards (a Success holding an empty list) and CyrazoDataSource's
     * observeEnabled emitting false; the third dependency is a blank proxy.
     */
    private fun paymentMethods() = PurchasePaymentMethodUseCase(
        blank<no.calvadex.lib.data.payment.CardsDataSource>("observeCards" to MutableStateFlow<Resource<List<Card>>>(Resource.Success(emptyList()))),
        blank<no.calvadex.lib.data.payment.CyrazoDataSource>("observeEnabled" to flowOf(false)),
        blank(),
    )

    @Test
    fun pickingADestinationZoneShowsTheStandInsPriceForTheAddedZoneOnTheSummary() {
        // The held ticket started 10 minutes ago and has 50 minutes left, so it is valid while the
        // test runs.
        val now = OffsetDateTime.now(ZoneOffset.UTC)
        backend.tickets += HeldTicket("t-zone4", "Single ticket", listOf("RUT:FareZone:4"), now.minusMinutes(10), now.plusMinutes(50), price = 40.0)
        // Fetches the backend's tickets into the repository before PurchaseUseCase is given the
        // ticket id.
        runBlocking { tickets.getTickets() }
        // Most collaborators are blank proxies that answer null or false; the real ones are the
        // payment methods, the repository, prefs, logger and clock.
        val purchase = PurchaseUseCase(paymentMethods(), tickets, blank(), prefs, blank(), blank(), blank(), blank(), blank(), logger, SystemClock)
        purchase.setTicketId("t-zone4")
        // getZoneById answers zone 10 whatever id it is asked for, since blank matches on the
        // method name only.
        val zones = blank<no.calvadex.lib.data.zone.ZoneRepository>("getZoneById" to ZoneWithMetadata(true, null, null, ZoneV2("RUT:FareZone:10", "10")))
        // Put in the store at once so it is cleared even if the test fails before its end.
        val picker = TicketAddZonesPickerViewModel(purchase, blank(), blank(), resources, zones, tickets, logger).also { viewModels.put("picker", it) }

        // the ticket's own zone is the start; zone 10 is picked as the destination
        picker.onViewEvent(PickZoneEvent.ChangeZone(SearchResult2.ZoneResult(ZoneV2("RUT:FareZone:10", "10"), false), "to"))
        // first the offer over the ticket's own zone comes, then the one that reaches zone 10
        settle { picker.state.value.run { zonesNeeded.isNotEmpty() && priceString?.endsWith(" 40") == true } }
        // A snapshot taken after settle; it feeds both the summary view model and the assertions.
        val picked = picker.state.value

        // Shares the same PurchaseUseCase, so the summary works on the ticket id set above and on
        // the zones the picker found.
        val summary = TicketAddZonesSummaryViewModel(null, picked.zonesNeeded, purchase, resources, blank(), blank(), tickets, SystemClock)
            .also { viewModels.put("summary", it) }
        // An empty collector keeps viewState subscribed while settle polls its value; the job is
        // cancelled in tearDown.
        collectors += GlobalScope.launch(Dispatchers.Unconfined) { summary.viewState.collect {} }
        // Waits until the summary has finished loading its price.
        settle { !summary.viewState.value.isLoading }

        // one adult adds one zone at the held ticket's price per zone
        assertEquals(listOf("RUT:FareZone:10"), picked.zonesNeeded.map { it.id })
        // Each assertion's message is the checked string itself, so a failure shows the actual
        // text; a price of 40 ends in " 40".
        assertTrue(picked.priceString, picked.priceString!!.endsWith(" 40"))
        assertTrue(summary.viewState.value.discountedPrice, summary.viewState.value.discountedPrice!!.endsWith(" 40"))
        assertTrue(summary.viewState.value.ticketZoneDescription, summary.viewState.value.ticketZoneDescription.endsWith("10"))
    }

    @Test
    fun aLaterStartThatHasPassedIsAskedForAsAnImmediateStart() {
        val now = OffsetDateTime.now(ZoneOffset.UTC)
        // Same held ticket as in the first test, at 40 with 50 minutes left.
        backend.tickets += HeldTicket("t-zone4", "Single ticket", listOf("RUT:FareZone:4"), now.minusMinutes(10), now.plusMinutes(50), price = 40.0)
        runBlocking { tickets.getTickets() }
        // Every TicketOffersInput passed to getTicketOffers, in call order.
        val asked = mutableListOf<TicketOffersInput>()
        // Delegates every TicketRepository2 member to the real repository through Kotlin class
        // delegation and overrides only getTicketOffers, which records the input before passing it
        // on.
        val recording = object : TicketRepository2 by tickets {
            override suspend fun getTicketOffers(input: TicketOffersInput) = this@TicketAddZonesTest.tickets.getTicketOffers(input.also { asked += it })
        }
        // Built on the recording repository, so every offer request it makes is captured.
        val purchase = PurchaseUseCase(paymentMethods(), recording, blank(), prefs, blank(), blank(), blank(), blank(), blank(), logger, SystemClock)
        purchase.setTicketId("t-zone4")
        // One hour ahead in local time; it is passed on unchanged in the second request.
        val later = LocalDateTime.now().plusHours(1)

        // A Later start one hour in the past.
        purchase.setActivationDateSelection(TicketActivationDateSelection(ActivationTiming.Later, LocalDateTime.now().minusHours(1)))
        runBlocking { purchase.refreshOffers() }
        purchase.setActivationDateSelection(TicketActivationDateSelection(ActivationTiming.Later, later))
        // The indexes below assume each refreshOffers call makes exactly one getTicketOffers
        // request: index 0 for the past date, index 1 for the future one.
        runBlocking { purchase.refreshOffers() }

        // A Later start that has already passed is sent with no activation date, which the test
        // name calls an immediate start.
        assertNull(asked[0].activationDate)
        // A future Later start is sent as the date that was chosen.
        assertEquals(later, asked[1].activationDate)
    }

    @Test
    fun theSummaryWhileItLoadsTakesNoTapOnItsStartTimeOrItsCard() {
        // Names of the callbacks that fired; the test expects it to stay empty.
        val taps = mutableListOf<String>()
        // the price's loading skeleton asks for frame after frame: frames come every 16 ms of the test's clock
        ShadowChoreographer.setPaused(true)
        // With frames paused at 16 ms apart, idleFor(100) below delivers six frames (100 / 16 =
        // 6.25).
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        // setup() takes the activity through create, start and resume before content is set.
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        controller.get().setContent {
            TetTheme {
                // Rendered disabled, with the primary button disabled too; the two callbacks under
                // test only record their name.
                TicketAddZonesSummaryContent(
                    isEnabled = false, extendTicketTitle = "Single ticket", extendTicketDescription = "Zone 4",
                    ticketZoneTitle = "Add zone 10", ticketZoneDescription = "Zone 10", originalPrice = "40", price = "40",
                    activationTime = "Starts now",
                    paymentMethodButtonStateCompose = PaymentMethodButtonStateCompose("**** 1234", PaymentMethod.VISA, CellAction.EDIT),
                    warningMessage = null, progressButtonState = LoadingState.Default, isPrimaryButtonEnabled = false,
                    onTermsClicked = {}, onChangeStartTimeClicked = { taps += "start" },
                    onChangePaymentMethodClicked = { taps += "card" }, onConfirmClicked = {},
                )
            }
        }
        // Lets composition and first layout run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // The Compose root under the decor view; the !! throws a NullPointerException if none is
        // found.
        val root = findRoot(controller.get().window.decorView)!!
        // Flattens the semantics tree depth-first, each node before its children.
        fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::nodes)
        // A finger's tap at the middle of the text, through the window as the screen delivers it.
        fun tap(text: String) {
            // Layout is run first so the bounds read below are current.
            root.measureAndLayoutForTest()
            // Searches the unmerged tree so the text node itself is found; first throws
            // NoSuchElementException if no node's text list holds exactly the given text.
            val at = nodes(root.semanticsOwner.unmergedRootSemanticsNode)
                .first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }.boundsInWindow.center
            // Down then up at the same point, with down time and event time both 0 and no meta
            // state.
            for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
                val event = MotionEvent.obtain(0, 0, action, at.x, at.y, 0)
                // Dispatched to the decor view, so the event goes through the normal view hit
                // testing down to the Compose view.
                controller.get().window.decorView.dispatchTouchEvent(event)
                event.recycle()
            }
            // Five 50 ms steps, 250 ms in all, let any click handling and the frames it triggers
            // run before the next tap or the assertion.
            repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }
        }

        tap("Starts now")
        tap("**** 1234")

        // Tears the activity down before asserting, so composition is disposed either way.
        controller.pause().stop().destroy()
        // The paused setting is static on ShadowChoreographer, so it is turned off again before
        // the test ends.
        ShadowChoreographer.setPaused(false)
        assertEquals(emptyList<String>(), taps)
    }
}
