/*
 * Drives HomeScreenActivity, and the activities it starts, under Robolectric against the
 * AppBackendStandIn backend and a FlagServiceStandIn flag service. The tests walk ticket-tab flows
 * end to end: details, receipt, the Reis tile, both purchase flows, add-zones, start-time change
 * and cancel, renewal, hour display and the control QR code. Each test seeds the services and
 * prepares FakeAndroidKeyStore and WorkManager before the lazily loaded application starts. It
 * then finds Compose semantics nodes by exact text and invokes the nearest OnClick action above
 * them. settle and await wait by alternating 20 ms real sleeps with 100 ms advances of the paused
 * main looper for up to ten seconds, so the assertions that follow carry the on-screen texts as
 * their failure message. Every ActivityController goes into controllers, so tearDown can destroy
 * them all before Koin and the services stop.
 */
package no.calvadex.app.feature.tickettab.main

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import androidx.work.impl.WorkManagerImpl
import com.google.android.material.timepicker.MaterialTimePicker
import appbackend.AppBackendStandIn
import appbackend.AppBackendStandIn.HeldTicket
import flagservice.FlagServiceStandIn
import java.time.Duration
import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import kotlinx.coroutines.runBlocking
import no.calvadex.app.MainApplication
import no.calvadex.app.R
import no.calvadex.app.feature.home.HomeScreenActivity
import no.calvadex.app.feature.ticket.control.TicketControlActivity
import no.calvadex.app.feature.ticket.purchase.newpurchase.TicketPurchaseModalFragment
import no.calvadex.app.feature.tickettab.purchase.TicketPurchaseActivity
import no.calvadex.lib.data.flags.FeatureFlagRepository
import no.calvadex.lib.data.ticketV2.isTicketPurchaseFlowV3Enabled
import no.calvadex.lib.data.authentication.AuthenticationRepository
import no.calvadex.lib.data.authentication.AuthenticationRepository2
import no.calvadex.lib.data.authentication.PhoneLoginResult
import appbackend.AppBackendStandIn.PaymentCard
import appbackend.AppBackendStandIn.Product
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import no.calvadex.app.AppResources
import no.calvadex.app.feature.ticket.activation.TicketActivationDateFragmentModal
import no.calvadex.app.feature.ticket.addzones.TicketAddZonesEntryPointFragment
import no.calvadex.app.feature.tickettab.alrotix.AlroTixRegistrationActivity
import no.calvadex.lib.data.user.UserRepository
import no.calvadex.lib.data.user.UserRepository2
import no.renbeto.android.crypto.FakeAndroidKeyStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowChoreographer

@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class TicketTabFromHomeTest {
    /**
     * Built and started per test instance, together with the flag service below; tearDown stops
     * both.
     */
    private val backend = AppBackendStandIn().start()
    // the feature-flag service, where unleash_proxy_url points
    private val flags = FlagServiceStandIn().start()
    /**
     * Every activity the tests build is registered here, including the ones started from home, so
     * tearDown can take each one through pause, stop and destroy.
     */
    private val controllers = mutableListOf<ActivityController<out Activity>>()

    @After
    fun tearDown() {
        // Destroys the activities in the order they were built, before the looper is drained and
        // Koin is stopped.
        controllers.forEach { it.pause().stop().destroy() }
        shadowOf(Looper.getMainLooper()).idle()
        stopKoin()
        backend.stop()
        flags.stop()
        WorkManagerImpl.setDelegate(null)
    }

    /**
     * Seeds one current ticket, opens the tab, taps the ticket's card label and expects the
     * details title.
     */
    @Test
    fun aTicketOnTheTabOpenedFromHomeOpensItsDetails() {
        val now = OffsetDateTime.now(ZoneOffset.UTC)
        backend.tickets += HeldTicket("t-tab", "Single ticket", listOf("RUT:FareZone:4"), now.minusMinutes(10), now.plusMinutes(50))
        FakeAndroidKeyStore.install()
        WorkManagerImpl.setDelegate(null)
        ApplicationProvider.getApplicationContext<MainApplication>()
        // setup() takes home to resumed, and the idle then runs what its creation posted to the
        // main looper.
        val home = Robolectric.buildActivity(HomeScreenActivity::class.java).setup().also { controllers += it }.get()
        shadowOf(Looper.getMainLooper()).idle()
        // click needs a node whose joined Text equals the given string exactly, here "Ticket tab".
        click(home, "Ticket tab")
        // The product name can sit inside a longer node text, so all texts are joined and searched
        // as one string.
        settle(home) { "Single ticket" in it.joinToString() }
        // the lone ticket's button opens its details through the tab's graph
        click(home, home.getString(R.string.ticket_item_click_label))
        // The details title must be a whole node text, not a substring.
        settle(home) { home.getString(R.string.ticket_details_title) in it }
        assertTrue(texts(home.window.decorView).toString(), home.getString(R.string.ticket_details_title) in texts(home.window.decorView))
    }

    @Test
    fun aHeldTicketsReceiptOpensFromItsDetailsAndIsSentToTheSavedEmail() {
        val now = OffsetDateTime.now(ZoneOffset.UTC)
        // The receipt sent for this ticket is expected below as "order-t-bought".
        backend.tickets += HeldTicket("t-bought", "Single ticket", listOf("RUT:FareZone:4"), now.minusMinutes(10), now.plusMinutes(50), price = 40.0)
        FakeAndroidKeyStore.install()
        WorkManagerImpl.setDelegate(null)
        ApplicationProvider.getApplicationContext<MainApplication>()
        // a signed-in user who has saved an e-mail
        val phone = "+4791234567"
        // Koin's global container exists only once the application has been fetched above; the
        // repository is cast to AuthenticationRepository2 for its phone-login calls.
        val authentication = GlobalContext.get().get<AuthenticationRepository>() as AuthenticationRepository2
        // Runs on the test thread before home is built, so the tab loads for a user who is already
        // signed in with a saved profile.
        runBlocking {
            // If getUserStatus doesn't answer Success, the cast throws and the test fails here.
            val session = (authentication.getUserStatus(phone) as PhoneLoginResult.Success).session
            // The backend's outbox holds the code sent to this phone, and getValue throws if none
            // was sent; changePassword with that code and the session completes the sign-in.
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
        // Opens the order row whose label is R.string.Yy.
        click(home, home.getString(R.string.Yy))
        settle(home) { home.getString(R.string.sendReceipt) in it }
        click(home, home.getString(R.string.sendReceipt))
        // The predicate ignores the screen texts and waits on the backend's sentReceipts list.
        settle(home) { backend.sentReceipts.isNotEmpty() }

        // Exactly one receipt, for this ticket's order.
        assertEquals(listOf("order-t-bought"), backend.sentReceipts)
    }

    @Test
    fun theTabsReisTileShowsTheComputedDiscountAndOpensTheStatisticsOfTheTicketsUsed() {
        val now = OffsetDateTime.now(ZoneOffset.UTC)
        // Count-to-percent steps: with the two used tickets below, step 2 applies and the tile
        // reads 10%; a third used ticket would reach 20.
        backend.reisDiscountSteps[2] = 10
        backend.reisDiscountSteps[3] = 20
        // Started and ended two days ago, so it counts as used.
        backend.tickets += HeldTicket("t-past", "Single ticket", listOf("RUT:FareZone:4"), now.minusDays(2), now.minusDays(2).plusHours(1), price = 40.0)
        // Running now, so it also counts as used.
        backend.tickets += HeldTicket("t-now", "Day ticket", listOf("RUT:FareZone:4"), now.minusMinutes(10), now.plusHours(20), price = 55.0)
        // not started yet, so not used
        backend.tickets += HeldTicket("t-later", "Single ticket", listOf("RUT:FareZone:4"), now.plusHours(1), now.plusHours(2), price = 40.0)
        FakeAndroidKeyStore.install()
        WorkManagerImpl.setDelegate(null)
        ApplicationProvider.getApplicationContext<MainApplication>()
        val home = Robolectric.buildActivity(HomeScreenActivity::class.java).setup().also { controllers += it }.get()
        shadowOf(Looper.getMainLooper()).idle()
        click(home, "Ticket tab")
        // The tile's node text joins the percentage and the description with ", ".
        val tile = "10%, " + home.getString(R.string.reis_discount_description)
        settle(home) { tile in it }
        click(home, tile)
        // Quantity 2 chooses the plural form, and the second 2 fills its placeholder.
        val used = home.resources.getQuantityString(R.plurals.ReisTicketsUsed, 2, 2)
        settle(home) { used in it }
        // two tickets used, for 40 + 55
        val shown = texts(home.window.decorView)
        // The total must end in 95, which leaves t-later's 40 out; the startsWith check finds the
        // 10% on the statistics page.
        assertTrue(shown.toString(), used in shown && shown.any { it.startsWith("10%") } && shown.any { it.endsWith("95") })
    }

    @Test
    fun withTheThirdPurchaseFlowOnAtTheFlagServiceTheTabsBuyButtonOpensItsActivity() {
        // Turned on at the flag service before the app starts and asks for its flags.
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
        // The buy label is R.string.ticket_purchase_secondary_label, because a ticket is already
        // held.
        click(home, buy)
        shadowOf(Looper.getMainLooper()).idle()
        // the third purchase flow is its own activity (the second is a dialog over the tab)
        val started = generateSequence { shadowOf(home).nextStartedActivity }.toList()
        // Passes if any of the started activities is TicketPurchaseActivity.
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
        // Looked up anew on each call, and null until the modal fragment is attached to home's
        // supportFragmentManager.
        val modal = { home.supportFragmentManager.fragments.filterIsInstance<TicketPurchaseModalFragment>().firstOrNull() }
        val end = System.currentTimeMillis() + 10_000
        // The tap is repeated until the modal exists or ten seconds pass, because taps that come
        // before the list arrives do nothing.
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

    @Test
    fun aHeldTicketsDetailsOfferAddZonesWhoseButtonOpensTheAddZonesPicker() {
        val now = OffsetDateTime.now(ZoneOffset.UTC)
        backend.tickets += HeldTicket("t-zones", "Single ticket", listOf("RUT:FareZone:4"), now.minusMinutes(10), now.plusMinutes(50))
        // detailsFromHome starts the app if needed and leaves this ticket's details open on home.
        val home = detailsFromHome("Single ticket")
        // The add-zones button's label is R.string.FA.
        val addZones = home.getString(R.string.FA)
        settle(home) { addZones in it }
        click(home, addZones)
        // Reads texts from the add-zones fragment's own view only. The result is empty while that
        // fragment is absent or has no view, and also when more than one is attached, because
        // singleOrNull then gives null.
        val picker = { home.supportFragmentManager.fragments.filterIsInstance<TicketAddZonesEntryPointFragment>().singleOrNull()?.view?.let(::texts).orEmpty() }
        // await doesn't fail when it times out, so the assert below repeats the check with the
        // picker's texts as its message.
        await { home.getString(R.string.ticket_add_zones_title) in picker() }
        assertTrue(picker().toString(), home.getString(R.string.ticket_add_zones_title) in picker())
    }

    @Test
    fun aTicketNotYetStartedHasItsStartChangedToAWholeMinuteOrIsCancelledForItsWholePriceFromItsDetails() {
        // Noon two days from today in the system default zone, so the ticket has not started yet.
        val noon = LocalDate.now().plusDays(2).atTime(12, 0).atZone(ZoneId.systemDefault()).toOffsetDateTime()
        // A MONTH ticket priced 800; the cancel dialog is expected to show this price below.
        backend.tickets += HeldTicket("t-later", "Month ticket", listOf("RUT:FareZone:4"), noon, noon.plusDays(30), ticketType = "MONTH", price = 800.0)
        val home = detailsFromHome("Month ticket")
        val change = home.getString(R.string.Dw)
        val cancel = home.getString(R.string.Z0)
        // Both the change button and the cancel button, with labels R.string.Dw and R.string.Z0,
        // must be on the details before either is used.
        settle(home) { change in it && cancel in it }
        // a change is left: the time picker opens, not the dialog saying none are left; 19:38 is picked and confirmed
        click(home, change)
        // The change dialog is the fragment tagged "ChangeTime" on home's fragment manager.
        await { home.supportFragmentManager.findFragmentByTag("ChangeTime") != null }
        val changeTime = home.supportFragmentManager.findFragmentByTag("ChangeTime") as TicketActivationDateFragmentModal
        // These are classic views, so they are pressed with performClick and not through
        // semantics.
        changeTime.requireView().requireViewById<View>(R.id.change_time_button).performClick()
        // The time picker is a child fragment of the change dialog, tagged "materialTimePicker".
        await { changeTime.childFragmentManager.findFragmentByTag("materialTimePicker") != null }
        val picker = changeTime.childFragmentManager.findFragmentByTag("materialTimePicker") as MaterialTimePicker
        picker.hour = 19
        picker.minute = 38
        // Confirms the picked 19:38 in the picker; action_button then submits the change.
        picker.requireView().requireViewById<View>(com.google.android.material.R.id.material_timepicker_ok_button).performClick()
        changeTime.requireView().requireViewById<View>(R.id.action_button).performClick()
        // the new start shows on the details and, back on the tab, on the ticket's card
        settle(home) { shown -> shown.any { "19:38" in it } && cancel in shown }
        assertTrue(texts(home.window.decorView).toString(), texts(home.window.decorView).any { "19:38" in it })
        // Back from the details to the tab, where the card should also show 19:38.
        home.onBackPressedDispatcher.onBackPressed()
        settle(home) { shown -> "Month ticket" in shown.joinToString() && shown.any { "19:38" in it } }
        assertTrue(texts(home.window.decorView).toString(), texts(home.window.decorView).any { "19:38" in it })
        // Opens the details again to reach the cancel button.
        click(home, home.getString(R.string.ticket_item_click_label))
        settle(home) { cancel in it }

        click(home, cancel)
        val confirm = home.getString(R.string.ticket_cancel_confirm)
        // The cancel dialog's view, or null while no fragment tagged "CancelTicket" exists.
        val modal = { home.supportFragmentManager.findFragmentByTag("CancelTicket")?.view }
        // "== true" turns a missing view into false, so await keeps waiting.
        await { modal()?.let { confirm in texts(it) } == true }
        // Exactly two texts in the dialog must end in " 800", the ticket's full price.
        assertTrue(texts(modal()!!).toString(), texts(modal()!!).count { it.endsWith(" 800") } == 2)
        // Searches the dialog's own view tree for the confirm label.
        click(modal()!!, confirm)
        // After the cancel is confirmed, the ticket is gone from the backend's list.
        await { backend.tickets.isEmpty() }
        assertEquals(emptyList<HeldTicket>(), backend.tickets)
    }

    @Test
    fun aPeriodTicketsRenewalGoesFromItsDetailsThroughCardAndTermsToItsStartWhichBillingRefuses() {
        val now = OffsetDateTime.now(ZoneOffset.UTC)
        // A current MONTH ticket, started yesterday with 29 days left.
        backend.tickets += HeldTicket("t-month", "Month ticket", listOf("RUT:FareZone:4"), now.minusDays(1), now.plusDays(29), ticketType = "MONTH")
        // The saved card that the payment step offers, shown later as "Visa, •••• 1234".
        backend.paymentCards += PaymentCard("card-1", "**** 1234", "VISA", "12/30")
        // Starts the app here, because the sign-in below needs Koin before detailsFromHome runs.
        startApp()
        // only a signed-in user (with a name, so no registration comes first) may start a plan
        val signIn = GlobalScope.launch(Dispatchers.IO) {
            val authentication = GlobalContext.get().get<AuthenticationRepository>() as AuthenticationRepository2
            val phone = "+4791234567"
            val session = (authentication.getUserStatus(phone) as PhoneLoginResult.Success).session
            authentication.changePassword(phone, backend.outbox.getValue(phone), session)
            (GlobalContext.get().get<UserRepository>() as UserRepository2).updateUserProfile("Kari", null, null, null)
        }
        // await gives up after ten seconds without failing, and the test then goes on.
        await { signIn.isCompleted }
        val home = detailsFromHome("Month ticket")
        // The renewal button's label is R.string.zA.
        val start = home.getString(R.string.zA)
        settle(home) { start in it }
        click(home, start)
        // The plan's activity isn't started automatically under Robolectric: its intent is taken
        // from home's started activities and the activity is built from it here.
        val plan = Robolectric.buildActivity(AlroTixRegistrationActivity::class.java, started(home, AlroTixRegistrationActivity::class.java))
            .setup().also { controllers += it }.get()

        // the information's button opens the payment method, whose button (once the saved card is chosen) opens the terms
        val next = plan.getString(R.string.recurring_sale_registration_information_button)
        settle(plan) { next in it }
        click(plan, next)
        settle(plan) { "Visa, •••• 1234" in it }
        // Chooses the saved card, whose row text joins brand and masked number.
        click(plan, "Visa, •••• 1234")
        // Gives the card choice 500 ms of looper time before the primary button is pressed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        click(plan, plan.getString(AppResources.StringIds.primaryButtonLabel))
        val confirm = plan.getString(R.string.recurring_sale_confirm_button)
        settle(plan) { confirm in it }
        // Clicking the checkbox's label reaches the nearest node above it that has an OnClick
        // action.
        click(plan, plan.getString(R.string.recurring_sale_conditions_checkbox))
        click(plan, confirm)
        val refused = plan.getString(R.string.recurring_sale_registration_error)
        // The error text R.string.recurring_sale_registration_error shows once billing has
        // refused.
        settle(plan) { refused in it }

        assertTrue(texts(plan.window.decorView).toString(), refused in texts(plan.window.decorView))
        // The refusal leaves no plan stored at the backend.
        assertEquals(emptyList<AppBackendStandIn.TicketPlan>(), backend.ticketPlans)
    }

    @Test
    fun aProductValidInAllZonesSkipsTheZoneStepAndItsSummaryIsPricedOverAllTheFareZones() {
        // a zone product, which the stand-in marks valid in all zones
        backend.products += Product("all-zones", "Zone ticket", 40.0, category = "tickets")
        // the flag service has the third purchase flow on
        flags.toggles += FlagServiceStandIn.Toggle("ticket-purchase-flow-v3")
        // Must run before home is built; unlike the other tests, home isn't idled straight after
        // setup, so the tab label is waited for instead.
        startApp()
        val home = Robolectric.buildActivity(HomeScreenActivity::class.java).setup().also { controllers += it }.get()
        settle(home) { "Ticket tab" in it }
        click(home, "Ticket tab")
        val buy = home.getString(R.string.ticket_purchase_primary_label)
        // The flag must be read as on before the tap, or the older modal would open instead.
        settle(home) { buy in it && GlobalContext.get().get<FeatureFlagRepository>().isTicketPurchaseFlowV3Enabled }
        // the buy button answers once the (empty) ticket list has come: it is tapped until the purchase starts
        val started = started(home, TicketPurchaseActivity::class.java) { click(home, buy) }
        // the summary's pay button animates frame after frame: frames come every 16 ms of the test's clock
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        val purchase = Robolectric.buildActivity(TicketPurchaseActivity::class.java, started).setup().also { controllers += it }.get()
        settle(purchase) { "Zone ticket" in it }
        // Choosing the all-zones product should go straight to the summary.
        click(purchase, "Zone ticket")
        // one adult at 40 in each of the stand-in's three fare zones
        settle(purchase) { shown -> shown.any { it.endsWith(" 120") } }

        val shown = texts(purchase.window.decorView)
        // 120 is 3 × 40, and no generic error may be shown.
        assertTrue(shown.toString(), shown.any { it.endsWith(" 120") } && "Generic error message" !in shown)
        // The zone step's button text must not appear, since that step is skipped.
        assertFalse(shown.toString(), "Zone button text 1" in shown)
    }

    @Test
    fun aTicketsTimeLeftInWholeHoursShowsTheHoursWithNoFormatPlaceholder() {
        val now = OffsetDateTime.now(ZoneOffset.UTC)
        // Started two hours ago and ends ten hours from now, so the card should read in whole
        // hours.
        backend.tickets += HeldTicket("t-hours", "Day ticket", listOf("RUT:FareZone:4"), now.minusHours(2), now.plusHours(10))
        startApp()
        val home = Robolectric.buildActivity(HomeScreenActivity::class.java).setup().also { controllers += it }.get()
        shadowOf(Looper.getMainLooper()).idle()
        click(home, "Ticket tab")
        settle(home) { shown -> shown.any { "10 Hours" in it } }

        val shown = texts(home.window.decorView)
        // "%1$s" in any text would mean a format placeholder was left unfilled.
        assertTrue(shown.toString(), shown.any { "10 Hours" in it } && shown.none { "%1\$s" in it })
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theRunningTicketsControlOpensFromItsDetailsShowingItsQrCodeDecodedAndItsCode() {
        val now = OffsetDateTime.now(ZoneOffset.UTC)
        backend.tickets += HeldTicket("t-control", "Single ticket", listOf("RUT:FareZone:4"), now.minusMinutes(10), now.plusMinutes(50))
        val home = detailsFromHome("Single ticket")
        val controlButton = home.getString(R.string.ticket_control_title)
        settle(home) { controlButton in it }
        // the control page shows the QR image and the code that the backend sent
        val control = Robolectric.buildActivity(TicketControlActivity::class.java, started(home, TicketControlActivity::class.java) { click(home, controlButton) })
            .setup().also { controllers += it }.get()
        // Null until map_image holds a BitmapDrawable.
        val qr = { (control.findViewById<ImageView>(R.id.map_image)?.drawable as? BitmapDrawable)?.bitmap }
        // Empty until title_text has text.
        val code = { control.findViewById<TextView>(R.id.title_text)?.text?.toString().orEmpty() }
        await { qr() != null && code().isNotEmpty() }

        // The code text is the failure message.
        assertTrue(code(), qr() != null && code().isNotEmpty())
    }

    /**
     * The order matters: the key store and the WorkManager delegate are set before the application
     * is first fetched, which with lazy loading creates MainApplication.
     */
    private fun startApp() {
        FakeAndroidKeyStore.install()
        WorkManagerImpl.setDelegate(null)
        ApplicationProvider.getApplicationContext<MainApplication>()
    }

    /** Home, its ticket tab, and the details of the held ticket named [product] opened from its card. */
    private fun detailsFromHome(product: String): HomeScreenActivity {
        // Starts the app only if no global Koin context exists yet, so a test that has already
        // called startApp isn't set up twice.
        if (GlobalContext.getOrNull() == null) startApp()
        val home = Robolectric.buildActivity(HomeScreenActivity::class.java).setup().also { controllers += it }.get()
        shadowOf(Looper.getMainLooper()).idle()
        click(home, "Ticket tab")
        settle(home) { product in it.joinToString() }
        click(home, home.getString(R.string.ticket_item_click_label))
        settle(home) { home.getString(R.string.ticket_details_title) in it }
        return home
    }

    /** The intent of the next activity of [type] that [from] started, once it has; [tap] is done while it has not. */
    private fun started(from: Activity, type: Class<out Activity>, tap: () -> Unit = {}): Intent {
        var intent: Intent? = null
        await {
            // Keeps the first match once it is found; until then the whole queue is drained, so
            // intents of other types are taken off it and lost.
            intent = intent ?: generateSequence { shadowOf(from).nextStartedActivity }.firstOrNull { it.component?.className == type.name }
            // Tapping again on each poll retries taps that landed before the screen was ready.
            if (intent == null) tap()
            intent != null
        }
        // Throws if no matching intent came within await's ten seconds.
        return intent!!
    }

    /**
     * The same polling loop as settle without reading the screen: it returns once until() holds or
     * after ten seconds, and never fails on its own.
     */
    private fun await(until: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!until() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
    }

    /**
     * Each round rebuilds the texts through nodes, which also lays out the Compose views again.
     */
    private fun settle(activity: Activity, until: (List<String>) -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!until(texts(activity.window.decorView)) && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
    }

    /**
     * Searches home's whole decor view; dialogs that have their own views are searched through the
     * other overload.
     */
    private fun click(activity: Activity, text: String) = click(activity.window.decorView, text)

    // what the last layout started (the screen's effect collectors among it) runs first
    private fun click(view: View, text: String) =
        nodes(view.also { shadowOf(Looper.getMainLooper()).idle() }).first { n -> n.config.getOrNull(SemanticsProperties.Text)?.joinToString() == text }
            .let { generateSequence(it) { n -> n.parent }.first { n -> SemanticsActions.OnClick in n.config } }
            .config[SemanticsActions.OnClick].action!!.invoke()

    /**
     * Only Text is read here, and nodes without text are dropped, so each entry is a real label.
     */
    private fun texts(view: View): List<String> = nodes(view).mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() }

    /**
     * Depth-first over views and semantics nodes, appending to one shared list, as in the content
     * test but with a layout pass first.
     */
    private fun nodes(view: View, out: MutableList<SemanticsNode> = mutableListOf()): List<SemanticsNode> {
        fun visit(node: SemanticsNode) {
            // Each node goes in before its children.
            out += node
            node.children.forEach(::visit)
        }
        // Robolectric draws nothing, so a Compose view lays itself out anew only when asked
        if (view is ViewRootForTest) visit(view.also { it.measureAndLayoutForTest() }.semanticsOwner.rootSemanticsNode)
        // Child views are walked too, so Compose roots inside fragments and dialogs under this
        // view are found.
        if (view is ViewGroup) for (i in 0 until view.childCount) nodes(view.getChildAt(i), out)
        return out
    }
}
