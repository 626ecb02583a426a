/*
 * Runs the add-zones flow inside the app. HomeScreenActivity starts under MainApplication against
 * an AppBackendStandIn holding one ticket, the ticket is fetched through TicketRepository2 from
 * Koin, and TicketAddZonesEntryPointFragment is shown as a dialog for it. The first test checks
 * where the fragment's navigation starts. The second picks a zone through a result handed back in
 * place of a search, moves to the summary, pays through AeraWebViewActivity and checks that the
 * purchase ends unpaid. Compose content is driven through the semantics tree, with settle pumping
 * the looper until a condition holds; tearDown destroys the kept controllers, then resets Koin,
 * the backend, the Choreographer and WorkManager even if that destruction throws.
 */
package no.calvadex.app.feature.ticket.addzones

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.webkit.WebView
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.findNavController
import androidx.test.core.app.ApplicationProvider
import androidx.work.impl.WorkManagerImpl
import appbackend.AppBackendStandIn
import appbackend.AppBackendStandIn.HeldTicket
import appbackend.AppBackendStandIn.PaymentCard
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import java.time.OffsetDateTime
import java.time.ZoneOffset
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import no.calvadex.app.MainApplication
import no.calvadex.app.AppResources
import no.calvadex.app.R
import no.calvadex.app.common.extensions.showAsDialog
import no.calvadex.app.feature.home.HomeScreenActivity
import no.calvadex.app.feature.payment.aera.AeraWebViewActivity
import no.calvadex.app.feature.purchase.PurchaseState
import no.calvadex.app.feature.purchase.PurchaseUseCase
import no.calvadex.app.feature.search.results.SearchActivityContract
import no.calvadex.app.feature.search.results.list.SearchResult
import no.calvadex.app.feature.search.results.list.SearchResult2
import no.calvadex.lib.data.zone.ZoneV2
import no.calvadex.lib.data.ticketV2.TicketRepository2
import no.calvadex.lib.data.ticketv3.Ticket
import no.renbeto.android.crypto.FakeAndroidKeyStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class TicketAddZonesEntryPointFragmentTest {
    private val backend = AppBackendStandIn().start()
    /**
     * Kept so tearDown can destroy the activity; null if the test never built it.
     */
    private var controller: ActivityController<HomeScreenActivity>? = null
    private var paymentPage: ActivityController<AeraWebViewActivity>? = null

    @After
    fun tearDown() {
        // The finally block runs the global resets even if destroying the activities throws, so
        // the next test starts with the Choreographer running, no Koin and no backend.
        try {
            paymentPage?.pause()?.stop()?.destroy()
            controller?.pause()?.stop()?.destroy()
            // One second of looper time lets destroy-time work run before Koin goes away.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        } finally {
            // The paused Choreographer setting is global and would otherwise carry over into the
            // next test.
            ShadowChoreographer.setPaused(false)
            stopKoin()
            backend.stop()
            WorkManagerImpl.setDelegate(null)
        }
    }

    @Test
    fun addZonesOpensItsPickerFromItsEntry() {
        val now = OffsetDateTime.now(ZoneOffset.UTC)
        // A ticket valid from ten minutes ago to fifty minutes from now, so it is current when the
        // app loads it.
        backend.tickets += HeldTicket("t-add", "Single ticket", listOf("RUT:FareZone:4"), now.minusMinutes(10), now.plusMinutes(50))
        FakeAndroidKeyStore.install()
        WorkManagerImpl.setDelegate(null)
        // With lazy loading, this creates MainApplication after the backend, keystore and
        // WorkManager delegate are prepared.
        ApplicationProvider.getApplicationContext<MainApplication>()
        val home = Robolectric.buildActivity(HomeScreenActivity::class.java).setup().also { controller = it }.get()
        shadowOf(Looper.getMainLooper()).idle()
        val tickets = KoinJavaComponent.get<TicketRepository2>(TicketRepository2::class.java)
        // fetched off the main thread, which the repository's work comes back to
        val fetch = GlobalScope.async(Dispatchers.IO) { tickets.getTickets() }
        // settle gives up without error after 10 s, so a fetch that has not finished shows up
        // later, when getTicket is called.
        settle { fetch.isCompleted }

        // as the ticket details open it on PurchaseAdditionalZoneTicket
        val entry = TicketAddZonesEntryPointFragment.newInstance(tickets.getTicket("t-add") as Ticket)
        entry.showAsDialog(home.supportFragmentManager)
        // Waits until the dialog's view exists and its title is among the shown texts.
        settle { entry.view != null && home.getString(R.string.ticket_add_zones_title) in texts(entry.requireView()) }

        // The nav controller is found from the fragment's view, and its current destination is the
        // one the flow opened on.
        val destination = entry.requireView().findNavController().currentDestination
        assertEquals(R.id.addZonesOverviewNavigationSheetFragment, destination?.id)
        assertTrue(texts(entry.requireView()).toString(), home.getString(R.string.ticket_add_zones_title) in texts(entry.requireView()))
    }

    @Test
    fun aZonePickedInTheEntrysPickerGoesOnToTheSummaryWithTheStandInsPriceAndItsPaymentEndsUnpaid() {
        val now = OffsetDateTime.now(ZoneOffset.UTC)
        // The ticket and the product both cost 40.0, and the test later looks for shown amounts
        // ending in " 40".
        backend.tickets += HeldTicket("t-add", "Single ticket", listOf("RUT:FareZone:4"), now.minusMinutes(10), now.plusMinutes(50), price = 40.0)
        backend.products += AppBackendStandIn.Product("adult-single", "Single ticket", 40.0)
        backend.paymentCards += PaymentCard("card-1", "**** 1234", "VISA", "12/30")
        // the pay button's spinner asks for frame after frame: frames come every 16 ms of the test's clock
        ShadowChoreographer.setPaused(true)
        // With the Choreographer paused and a 16 ms frame delay, a frame is only due once the
        // looper clock moves, so each idle() returns instead of running frames without end.
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        FakeAndroidKeyStore.install()
        WorkManagerImpl.setDelegate(null)
        ApplicationProvider.getApplicationContext<MainApplication>()
        val home = Robolectric.buildActivity(HomeScreenActivity::class.java).setup().also { controller = it }.get()
        shadowOf(Looper.getMainLooper()).idle()
        val tickets = KoinJavaComponent.get<TicketRepository2>(TicketRepository2::class.java)
        val fetch = GlobalScope.async(Dispatchers.IO) { tickets.getTickets() }
        settle { fetch.isCompleted }
        val entry = TicketAddZonesEntryPointFragment.newInstance(tickets.getTicket("t-add") as Ticket)
        entry.showAsDialog(home.supportFragmentManager)
        // The label is read from resources so the lookup matches the shown text in the test's
        // locale.
        val toZone = home.getString(AppResources.StringIds.toZoneLabel)
        settle { entry.view != null && toZone in texts(entry.requireView()) }

        // the destination row opens the zone search; the search hands back zone 2S under the picker's tag
        click(entry.requireView(), toZone)
        // The click starts an activity for a result; the test takes that request from the shadow
        // instead of running the search.
        val search = shadowOf(home).nextStartedActivityForResult
        // The result carries back the tag the fragment put in the request, together with a zone
        // built here.
        val picked = SearchResult(search.intent.getStringExtra(SearchActivityContract.tagDataKey), SearchResult2.ZoneResult(ZoneV2("RUT:FareZone:10", "2S"), false))
        // Delivers the result to home as if the search had finished with RESULT_OK, with the
        // SearchResult under the contract's result key.
        shadowOf(home).receiveResult(search.intent, Activity.RESULT_OK, Intent().putExtra(SearchActivityContract.resultDataKey, picked))
        val next = home.getString(AppResources.StringIds.nextButtonText)
        // A shown amount ending in " 40" marks that the picked zone was accepted and priced.
        settle { texts(entry.requireView()).any { it.endsWith(" 40") } }
        click(entry.requireView(), next)

        // the summary: the stand-in's price for the added zone, and the card to pay with
        val confirm = home.getString(R.string.ticket_add_zones_confirm)
        // On the summary the price is looked for in content descriptions, not in text.
        settle { confirm in texts(entry.requireView()) && descriptions(entry.requireView()).any { it.endsWith(" 40") } }
        assertEquals(R.id.ticketAddZonesSummaryFragment, entry.requireView().findNavController().currentDestination?.id)
        assertTrue(descriptions(entry.requireView()).toString(), descriptions(entry.requireView()).any { it.endsWith(" 40") })

        // paying opens the stand-in's payment page, which takes no payment
        settle { clickable(entry.requireView(), confirm)?.config?.getOrNull(SemanticsProperties.Disabled) == null }
        click(entry.requireView(), confirm)
        // peek leaves the request in place, so the next line can take it.
        settle { shadowOf(home).peekNextStartedActivityForResult() != null }
        val page = shadowOf(home).nextStartedActivityForResult
        val web = Robolectric.buildActivity(AeraWebViewActivity::class.java, page.intent).setup().also { paymentPage = it }.get()
        val webView = web.findViewById<WebView>(AppResources.ResourceIdsA.web_view)
        // The page URL is fetched over HTTP with redirects turned off, so the Location header of
        // the backend's redirect can be read.
        val answer = (URL(shadowOf(webView).lastLoadedUrl).openConnection() as HttpURLConnection).apply { instanceFollowRedirects = false }
        // Handing that target to the WebView's client plays the redirect through the page's own
        // handling, and the activity's result comes from it.
        shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, answer.getHeaderField("Location"))
        // The web activity's result code and intent are passed back to home as the answer to its
        // request.
        shadowOf(home).receiveResult(page.intent, shadowOf(web).resultCode, shadowOf(web).resultIntent)
        // The add-zones PurchaseUseCase is looked up under ADD_ZONES_QUALIFIER.
        val purchase = KoinJavaComponent.get<PurchaseUseCase>(PurchaseUseCase::class.java, named(ADD_ZONES_QUALIFIER))
        // the summary's alert is a dialog of its own
        val alert = { ShadowDialog.getLatestDialog()?.window?.decorView?.let(::texts).orEmpty() }
        settle { home.getString(R.string.alertTitle) in alert() }

        // unpaid: the summary says so, the purchase is back where it started and the stand-in issued no supplement
        assertTrue(alert().toString(), home.getString(R.string.alertTitle) in alert())
        assertEquals(PurchaseState.Idle, purchase.purchaseState.value)
        // The backend still holds only the original ticket.
        assertEquals(listOf("t-add"), backend.tickets.map { it.id })
    }

    /**
     * Finds the first node whose text list contains text exactly, then climbs parents to the
     * nearest node with an OnClick action. Returns null when no node has that text or no ancestor
     * is clickable.
     */
    private fun clickable(view: View, text: String): SemanticsNode? {
        var node = nodes(view).firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        return node
    }

    private fun click(view: View, text: String) {
        // Fails with a NullPointerException when there is nothing to click; afterwards, 200 ms of
        // looper time lets the click's effects run.
        clickable(view, text)!!.config[SemanticsActions.OnClick].action!!()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
    }

    /**
     * Content descriptions of all nodes, flattened into one list.
     */
    private fun descriptions(view: View): List<String> = nodes(view).flatMap { it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }

    /**
     * Pumps 100 ms of looper time, checks until, then sleeps 20 ms of real time so other threads
     * can progress, repeating for up to 10 s of real time. It returns as soon as until holds and
     * also returns quietly at the deadline, leaving the caller's next check to fail.
     */
    private fun settle(until: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (until()) return
            Thread.sleep(20)
        }
    }

    /**
     * A node's text list is joined with ", " into one string; nodes without text are skipped.
     */
    private fun texts(view: View): List<String> = nodes(view).mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() }

    /**
     * Walks the merged semantics tree of every Compose root under view, so texts inside a
     * clickable element show up on that element's node.
     */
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
