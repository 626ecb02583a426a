/*
 * Runs the full MainApplication against an AppBackendStandIn server holding one sent ticket under
 * a pickup code, and drives HomeScreenActivity's Compose UI through semantics actions. Two tests
 * open the profile's pickup screen, enter a code and press the button, then wait in settle until
 * the screen's texts change, checking both the UI and the backend's ticket lists. A third test
 * builds the pickup link the app itself shares, checks that it resolves to DeepLinkActivity, and
 * follows it into HomeScreenActivity until the claim activity is started. Every activity built
 * goes into controllers so tearDown can destroy it.
 */
package no.calvadex.app.feature.profile.pickup

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import androidx.work.impl.WorkManagerImpl
import appbackend.AppBackendStandIn
import appbackend.AppBackendStandIn.HeldTicket
import java.time.Duration
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import no.calvadex.app.MainApplication
import no.calvadex.app.R
import no.calvadex.app.feature.home.HomeScreenActivity
import no.calvadex.app.feature.startup.deeplink.DeepLinkActivity
import no.calvadex.app.feature.ticket.pickup.PickupUseCase
import no.calvadex.app.feature.ticket.pickup.claim.PickupClaimActivity
import no.calvadex.app.feature.ticket.pickup.claim.PickupDetailsState
import no.calvadex.lib.api.service.token.ApolloTokenService
import no.calvadex.lib.api.service.token.TokenService
import no.calvadex.lib.data.ticketV2.model.PriceWithVatPercentage
import no.calvadex.lib.data.ticketV2.model.TicketRefundInfo
import no.calvadex.lib.data.ticketv3.PickupTicket
import no.calvadex.lib.data.ticketv3.ProductText
import no.renbeto.android.crypto.FakeAndroidKeyStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import productfilter.model.DisplayText

/**
 * With LazyApplication ON, MainApplication is created only when first requested, which setUp does
 * after its preparation.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class PickupFromHomeTest {
    /**
     * Started when JUnit creates the instance for each test and stopped in tearDown.
     */
    private val backend = AppBackendStandIn().start()
    private val controllers = mutableListOf<ActivityController<out Activity>>()

    @Before
    fun setUp() {
        // The ticket is valid from a minute ago to 23 hours ahead, so it stays current through the
        // test; its key is the pickup code in dashed form.
        val now = OffsetDateTime.now(ZoneOffset.UTC)
        backend.sentTickets["AB-12-C3D"] = HeldTicket("t-sent", "Sent day ticket", listOf("RUT:FareZone:4"), now.minusMinutes(1), now.plusHours(23))
        FakeAndroidKeyStore.install()
        // Clears any WorkManager instance left by another test before the application starts;
        // tearDown clears it again.
        WorkManagerImpl.setDelegate(null)
        // Requesting the context creates the application only now, after the fake key store and
        // the backend ticket are in place.
        ApplicationProvider.getApplicationContext<MainApplication>()
    }

    @After
    fun tearDown() {
        // Destroys every activity a test built, then idles so main-thread work queued by those
        // callbacks runs before the global Koin context, which the application uses, is stopped.
        controllers.forEach { it.pause().stop().destroy() }
        shadowOf(Looper.getMainLooper()).idle()
        stopKoin()
        backend.stop()
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun aCodeEnteredOnProfilesPickupScreenClaimsTheTicketWhichTheTicketTabThenShows() {
        val home = openPickupScreen()
        // The code is typed without the dashes the backend stores it with, and the test expects
        // the claim to succeed.
        enterCode(home, "AB12C3D")
        // the screen goes back to the profile once the claim has gone through
        settle(home) { home.getString(R.string.pickup_code_title) !in it }
        // After the claim, the ticket tab must list the claimed ticket by its name.
        click(home, "Ticket tab")
        settle(home) { texts -> texts.any { "Sent day ticket" in it } }

        // The backend must now hold exactly the claimed ticket among the user's tickets.
        assertEquals(listOf("t-sent"), backend.tickets.map { it.id })
        assertTrue(texts(home.window.decorView).toString(), texts(home.window.decorView).any { "Sent day ticket" in it })
    }

    @Test
    fun anUnknownCodeIsRefusedAsATicketNotFound() {
        val home = openPickupScreen()
        enterCode(home, "ZZ99ZZZ")
        val notFound = home.getString(R.string.pickup_error_ticket_not_found)
        // Waits for the not-found string; the assertions then need it on screen and the backend's
        // sent ticket left in place under its code.
        settle(home) { notFound in it }

        assertTrue(texts(home.window.decorView).toString(), notFound in texts(home.window.decorView))
        assertEquals(setOf("AB-12-C3D"), backend.sentTickets.keys)
    }

    @Test
    fun aPickupLinkThatTheAppSharesOpensTheClaimScreenWithTheSentTicketsDetails() {
        val app = ApplicationProvider.getApplicationContext<MainApplication>()
        // the link that the app shares for a ticket it sends
        val price = PriceWithVatPercentage(0.0, 0.0, 0.0)
        // The ticket carries the backend's pickup code and ticket name; its other fields are zero,
        // empty or null.
        val sent = PickupTicket("t-sent", "SINGLE", "order-t-sent", false, emptyList(), price, null, emptyList(), emptyList(), price = price,
            readableId = "T-SENT", readableTicketType = ProductText(null, "Sent day ticket"), refundable = TicketRefundInfo(0.0, false, 0.0, 0.0),
            excludedTransportModes = emptyList(), icon = DisplayText.LiteralText(""), pickupCode = "AB-12-C3D", pickupExpirationDateTime = null)
        // The URL comes from the app's own PickupUseCase in the global Koin context, marked
        // browsable as a link opened from outside would be.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse(GlobalContext.get().get<PickupUseCase>().buildTicketUrl(sent))).addCategory(Intent.CATEGORY_BROWSABLE)
        // the manifest gives the link to the app's deep-link entry, which hands it to home (a user not signed in holds the anonymous token)
        assertEquals(listOf(DeepLinkActivity::class.java.name), app.packageManager.queryIntentActivities(link, 0).map { it.activityInfo.name })
        // Fetches the anonymous token on a separate thread and waits up to 10 seconds; get throws
        // on timeout, and the result must be true.
        assertTrue(Executors.newSingleThreadExecutor().submit<Boolean> { runBlocking { (GlobalContext.get().get<TokenService>() as ApolloTokenService).getAnonymousAccessToken() } }.get(10, TimeUnit.SECONDS))
        // The link is sent explicitly to DeepLinkActivity, and home is then built from the intent
        // that activity started.
        val deepLink = Robolectric.buildActivity(DeepLinkActivity::class.java, link.setClass(app, DeepLinkActivity::class.java)).setup().also { controllers += it }.get()
        val home = Robolectric.buildActivity(HomeScreenActivity::class.java, shadowOf(deepLink).nextStartedActivity).setup().also { controllers += it }.get()
        var started: Intent? = null
        // Polls for up to 10 seconds of wall time, each round sleeping 20 ms and advancing the
        // looper 100 ms; nextStartedActivity hands out each started intent once, so intents for
        // other activities are dropped until the claim activity's appears.
        val until = System.currentTimeMillis() + 10_000
        while (started == null && System.currentTimeMillis() < until) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            started = shadowOf(home).nextStartedActivity?.takeIf { it.component?.className == PickupClaimActivity::class.java.name }
        }

        // The claim intent must carry a Success pickup state; the cast throws if the loop ended
        // without one.
        @Suppress("DEPRECATION")
        val details = started?.getParcelableExtra<PickupDetailsState>(PickupClaimActivity.TICKET_PICKUP_STATE_KEY) as PickupDetailsState.Success
        // Its title and code must come from the sent ticket, and the backend's claimed list must
        // stay empty.
        assertEquals("Sent day ticket" to "AB-12-C3D", details.title to details.code)
        // looking the code up claims nothing
        assertEquals(emptyList<String>(), backend.tickets.map { it.id })
    }

    /**
     * Starts home, opens the Profile tab, waits for the pickup menu item, opens it, and returns
     * once the code button is on screen.
     */
    private fun openPickupScreen(): HomeScreenActivity {
        val home = Robolectric.buildActivity(HomeScreenActivity::class.java).setup().also { controllers += it }.get()
        shadowOf(Looper.getMainLooper()).idle()
        click(home, "Profile tab")
        settle(home) { home.getString(R.string.profile_menu_pickup_ticket) in it }
        click(home, home.getString(R.string.profile_menu_pickup_ticket))
        settle(home) { home.getString(R.string.pickup_code_button) in it }
        return home
    }

    private fun enterCode(home: Activity, code: String) {
        // Types the code into the first node offering SetText, idles so the field's state updates,
        // then presses the code button.
        nodes(home.window.decorView).first { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(code))
        shadowOf(Looper.getMainLooper()).idle()
        click(home, home.getString(R.string.pickup_code_button))
    }

    /**
     * Waits up to 10 seconds of wall time for the predicate over the screen's texts, each round
     * sleeping 20 ms and advancing the looper 100 ms; on timeout it returns quietly and the
     * caller's assertion reports the texts.
     */
    private fun settle(activity: Activity, until: (List<String>) -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!until(texts(activity.window.decorView)) && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
    }

    /**
     * Finds the first node whose joined text equals the label exactly, then walks from it up
     * through its parents to the first node with OnClick, so a label inside a clickable row still
     * clicks; first throws if either search finds nothing.
     */
    private fun click(activity: Activity, text: String) =
        nodes(activity.window.decorView).first { n -> n.config.getOrNull(SemanticsProperties.Text)?.joinToString() == text }
            .let { generateSequence(it) { n -> n.parent }.first { n -> SemanticsActions.OnClick in n.config } }
            .config[SemanticsActions.OnClick].action!!.invoke()

    /**
     * A node's Text entries are joined into one comma-separated string, and nodes without text are
     * skipped.
     */
    private fun texts(view: View): List<String> = nodes(view).mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() }

    /**
     * Collects every node of each Compose root's merged semantics tree, depth first, recursing
     * into ViewGroup children with one shared list.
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
