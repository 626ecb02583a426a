package no.calvadex.app.feature.tickettab.main

import android.app.Activity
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
import flagservice.FlagServiceStandIn
import java.time.Duration
import java.time.OffsetDateTime
import java.time.ZoneOffset
import kotlinx.coroutines.runBlocking
import no.calvadex.app.MainApplication
import no.calvadex.app.R
import no.calvadex.app.feature.home.HomeScreenActivity
import no.calvadex.app.feature.ticket.purchase.newpurchase.TicketPurchaseModalFragment
import no.calvadex.app.feature.tickettab.purchase.TicketPurchaseActivity
import no.calvadex.lib.data.flags.FeatureFlagRepository
import no.calvadex.lib.data.ticketV2.isTicketPurchaseFlowV3Enabled
import no.calvadex.lib.data.authentication.AuthenticationRepository
import no.calvadex.lib.data.authentication.AuthenticationRepository2
import no.calvadex.lib.data.authentication.PhoneLoginResult
import no.calvadex.lib.data.user.UserRepository
import no.calvadex.lib.data.user.UserRepository2
import no.renbeto.android.crypto.FakeAndroidKeyStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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

@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class TicketTabFromHomeTest {
    private val backend = AppBackendStandIn().start()
    // the feature-flag service, where unleash_proxy_url points
    private val flags = FlagServiceStandIn().start()
    private val controllers = mutableListOf<ActivityController<out Activity>>()

    @After
    fun tearDown() {
        controllers.forEach { it.pause().stop().destroy() }
        shadowOf(Looper.getMainLooper()).idle()
        stopKoin()
        backend.stop()
        flags.stop()
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun aTicketOnTheTabOpenedFromHomeOpensItsDetails() {
        val now = OffsetDateTime.now(ZoneOffset.UTC)
        backend.tickets += HeldTicket("t-tab", "Single ticket", listOf("RUT:FareZone:4"), now.minusMinutes(10), now.plusMinutes(50))
        FakeAndroidKeyStore.install()
        WorkManagerImpl.setDelegate(null)
        ApplicationProvider.getApplicationContext<MainApplication>()
        val home = Robolectric.buildActivity(HomeScreenActivity::class.java).setup().also { controllers += it }.get()
        shadowOf(Looper.getMainLooper()).idle()
        click(home, "Ticket tab")
        settle(home) { "Single ticket" in it.joinToString() }
        // the lone ticket's button opens its details through the tab's graph
        click(home, home.getString(R.string.ticket_item_click_label))
        settle(home) { home.getString(R.string.ticket_details_title) in it }
        assertTrue(texts(home.window.decorView).toString(), home.getString(R.string.ticket_details_title) in texts(home.window.decorView))
    }

    @Test
    fun aHeldTicketsReceiptOpensFromItsDetailsAndIsSentToTheSavedEmail() {
        val now = OffsetDateTime.now(ZoneOffset.UTC)
        backend.tickets += HeldTicket("t-bought", "Single ticket", listOf("RUT:FareZone:4"), now.minusMinutes(10), now.plusMinutes(50), price = 40.0)
        FakeAndroidKeyStore.install()
        WorkManagerImpl.setDelegate(null)
        ApplicationProvider.getApplicationContext<MainApplication>()
        // a signed-in user who has saved an e-mail
        val phone = "+4791234567"
        val authentication = GlobalContext.get().get<AuthenticationRepository>() as AuthenticationRepository2
        runBlocking {
            val session = (authentication.getUserStatus(phone) as PhoneLoginResult.Success).session
            authentication.changePassword(phone, backend.outbox.getValue(phone), session)
            (GlobalContext.get().get<UserRepository>() as UserRepository2).updateUserProfile("Kari", "Nordmann", "kari@mail.example", null)
        }
        val home = Robolectric.buildActivity(HomeScreenActivity::class.java).setup().also { controllers += it }.get()
        shadowOf(Looper.getMainLooper()).idle()
        click(home, "Ticket tab")
        settle(home) { "Single ticket" in it.joinToString() }
        click(home, home.getString(R.string.ticket_item_click_label))
        // the bought ticket's order row opens its receipt, which is sent by e-mail
        settle(home) { home.getString(R.string.Yy) in it }
        click(home, home.getString(R.string.Yy))
        settle(home) { home.getString(R.string.sendReceipt) in it }
        click(home, home.getString(R.string.sendReceipt))
        settle(home) { backend.sentReceipts.isNotEmpty() }

        assertEquals(listOf("order-t-bought"), backend.sentReceipts)
    }

    @Test
    fun theTabsReisTileShowsTheComputedDiscountAndOpensTheStatisticsOfTheTicketsUsed() {
        val now = OffsetDateTime.now(ZoneOffset.UTC)
        backend.reisDiscountSteps[2] = 10
        backend.reisDiscountSteps[3] = 20
        backend.tickets += HeldTicket("t-past", "Single ticket", listOf("RUT:FareZone:4"), now.minusDays(2), now.minusDays(2).plusHours(1), price = 40.0)
        backend.tickets += HeldTicket("t-now", "Day ticket", listOf("RUT:FareZone:4"), now.minusMinutes(10), now.plusHours(20), price = 55.0)
        // not started yet, so not used
        backend.tickets += HeldTicket("t-later", "Single ticket", listOf("RUT:FareZone:4"), now.plusHours(1), now.plusHours(2), price = 40.0)
        FakeAndroidKeyStore.install()
        WorkManagerImpl.setDelegate(null)
        ApplicationProvider.getApplicationContext<MainApplication>()
        val home = Robolectric.buildActivity(HomeScreenActivity::class.java).setup().also { controllers += it }.get()
        shadowOf(Looper.getMainLooper()).idle()
        click(home, "Ticket tab")
        val tile = "10%, " + home.getString(R.string.reis_discount_description)
        settle(home) { tile in it }
        click(home, tile)
        val used = home.resources.getQuantityString(R.plurals.ReisTicketsUsed, 2, 2)
        settle(home) { used in it }
        // two tickets used, for 40 + 55
        val shown = texts(home.window.decorView)
        assertTrue(shown.toString(), used in shown && shown.any { it.startsWith("10%") } && shown.any { it.endsWith("95") })
    }

    @Test
    fun withTheThirdPurchaseFlowOnAtTheFlagServiceTheTabsBuyButtonOpensItsActivity() {
        flags.toggles += FlagServiceStandIn.Toggle("ticket-purchase-flow-v3")
        val now = OffsetDateTime.now(ZoneOffset.UTC)
        backend.tickets += HeldTicket("t-held", "Single ticket", listOf("RUT:FareZone:4"), now.minusMinutes(10), now.plusMinutes(50))
        FakeAndroidKeyStore.install()
        WorkManagerImpl.setDelegate(null)
        ApplicationProvider.getApplicationContext<MainApplication>()
        val home = Robolectric.buildActivity(HomeScreenActivity::class.java).setup().also { controllers += it }.get()
        shadowOf(Looper.getMainLooper()).idle()
        click(home, "Ticket tab")
        val buy = home.getString(R.string.ticket_purchase_secondary_label)
        // the tab shows, and the flags the app asked for as it started have come
        settle(home) { buy in it && GlobalContext.get().get<FeatureFlagRepository>().isTicketPurchaseFlowV3Enabled }
        click(home, buy)
        shadowOf(Looper.getMainLooper()).idle()
        // the third purchase flow is its own activity (the second is a dialog over the tab)
        val started = generateSequence { shadowOf(home).nextStartedActivity }.toList()
        assertTrue(started.toString(), started.any { it.component?.className == TicketPurchaseActivity::class.java.name })
    }

    @Test
    fun withNoTicketHeldTheTabsBuyButtonOpensTheOlderPurchaseModal() {
        FakeAndroidKeyStore.install()
        WorkManagerImpl.setDelegate(null)
        ApplicationProvider.getApplicationContext<MainApplication>()
        val home = Robolectric.buildActivity(HomeScreenActivity::class.java).setup().also { controllers += it }.get()
        shadowOf(Looper.getMainLooper()).idle()
        click(home, "Ticket tab")
        // with no ticket the buy button is the primary one; it answers once the (empty) ticket list has come
        val buy = home.getString(R.string.ticket_purchase_primary_label)
        val modal = { home.supportFragmentManager.fragments.filterIsInstance<TicketPurchaseModalFragment>().firstOrNull() }
        val end = System.currentTimeMillis() + 10_000
        while (modal() == null && System.currentTimeMillis() < end) {
            settle(home) { buy in it }
            click(home, buy)
            // the modal's skeleton keeps the looper from ever idling, so it runs task by task until the modal shows
            repeat(50) { if (modal() == null) shadowOf(Looper.getMainLooper()).runOneTask() }
        }
        // the third purchase flow is off by default, so the older modal opens over the tab
        val shown = modal()?.also { it.dismissNow() }
        assertTrue(home.supportFragmentManager.fragments.toString(), shown != null)
    }

    private fun settle(activity: Activity, until: (List<String>) -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!until(texts(activity.window.decorView)) && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
    }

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
        // Robolectric draws nothing, so a Compose view lays itself out anew only when asked
        if (view is ViewRootForTest) visit(view.also { it.measureAndLayoutForTest() }.semanticsOwner.rootSemanticsNode)
        if (view is ViewGroup) for (i in 0 until view.childCount) nodes(view.getChildAt(i), out)
        return out
    }
}
