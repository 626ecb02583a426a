/*
 * Runs HomeScreenActivity, and the screens it leads to, under Robolectric against
 * AppBackendStandIn, which a test seeds with tickets or agreements before the app starts. Every
 * test first installs the fake key store and clears WorkManager's delegate, then asks for the
 * application context, in that order, because the lazy application is created on that first
 * request. Signed-in states come from signIn, which goes through the authentication repository
 * instead of the UI. Screens are read and tapped through the semantics tree that nodes collects.
 * Waits alternate real sleeps with looper idling because network replies arrive on other threads,
 * and tearDown destroys every controller and resets the process-wide Koin, choreographer and
 * WorkManager state.
 */
package no.calvadex.app.feature.home

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Intent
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
import no.calvadex.app.AppResources
import no.calvadex.app.MainApplication
import no.calvadex.app.R
import no.calvadex.app.feature.authentication.AuthenticationActivity
import no.calvadex.app.feature.startup.deeplink.DeepLinkActivity
import no.calvadex.app.feature.ticket.purchase.newpurchase.TicketPurchaseModalFragment
import no.calvadex.app.widget.TicketAppWidget
import no.calvadex.app.widget.TicketAppWidgetReceiver
import no.calvadex.lib.api.service.token.ApolloTokenService
import no.calvadex.lib.api.service.token.TokenService
import no.calvadex.lib.data.authentication.AuthenticationRepository
import no.calvadex.lib.data.authentication.AuthenticationRepository2
import no.calvadex.lib.data.authentication.LoginStateProvider
import no.calvadex.lib.data.authentication.PhoneLoginResult
import no.calvadex.lib.data.user.prefs.UserPrefs
import no.calvadex.reise.R as ReiseR
import no.renbeto.android.crypto.FakeAndroidKeyStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowChoreographer

@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
// the app is made when the test first asks for it, once the test has given it the device's key store
@LazyApplication(LazyApplication.LazyLoad.ON)
class HomeScreenActivityTest {
    // the app's backend, where graphql_base_url points
    private val backend = AppBackendStandIn().start()
    /**
     * Every activity a test builds is added here, including ones started from other activities, so
     * tearDown can destroy it.
     */
    private val controllers = mutableListOf<ActivityController<out Activity>>()

    @After
    fun tearDown() {
        // Each controller is paused and stopped before it is destroyed, so the lifecycle runs in
        // the order a device would use.
        controllers.forEach { it.pause().stop().destroy() }
        // Lets work posted by the destroy callbacks finish while Koin is still running.
        shadowOf(Looper.getMainLooper()).idle()
        // Undoes the paused choreographer that purchaseOpensOnHome leaves behind, so it does not
        // carry into the next test.
        ShadowChoreographer.setPaused(false)
        stopKoin()
        backend.stop()
        // MainApplication sets WorkManager up once per process: the next test's app sets it up anew
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun homeShowsItsBarAndATapOpensTheTicketTabThroughTheTabsViewModel() {
        val now = OffsetDateTime.now(ZoneOffset.UTC)
        // The ticket is valid from 10 minutes ago to 50 minutes ahead, so it is current when the
        // list loads.
        backend.tickets += HeldTicket("t-home", "Single ticket", listOf("RUT:FareZone:4"), now.minusMinutes(10), now.plusMinutes(50))
        FakeAndroidKeyStore.install()
        WorkManagerImpl.setDelegate(null)
        // The result is unused: the call itself creates the lazy application, after the key store
        // and WorkManager steps above.
        ApplicationProvider.getApplicationContext<MainApplication>()
        val activity = Robolectric.buildActivity(HomeScreenActivity::class.java).setup().also { controllers += it }.get()
        // idle runs every task already due without moving the looper clock forward.
        shadowOf(Looper.getMainLooper()).idle()
        // the travel tab opens with its sheet, whose search tabs show beside the bar's
        assertEquals(mapOf("Search tab trip" to true, "Search tab departures" to false, "Travel tab" to true, "Ticket tab" to false, "Profile tab" to false), tabs(activity.window.decorView).mapValues { it.value.first })

        // The tabs map holds each item's selected flag and its node; the node's OnClick is what
        // the bar item reacts to.
        tabs(activity.window.decorView).getValue("Ticket tab").second.config[SemanticsActions.OnClick].action!!.invoke()
        // the ticket list is fetched on the network and handed over on the main looper
        val until = System.currentTimeMillis() + 10_000
        // Ends at the text or after 10 seconds of real time. A timeout is not an error here; the
        // assertions below report it along with the screen's texts.
        while (texts(activity.window.decorView).none { "Single ticket" in it } && System.currentTimeMillis() < until) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // The search tabs are gone here because only the travel tab shows the sheet that holds
        // them, so the map shrinks to the bar's three items.
        assertEquals(mapOf("Travel tab" to false, "Ticket tab" to true, "Profile tab" to false), tabs(activity.window.decorView).mapValues { it.value.first })
        assertTrue(texts(activity.window.decorView).toString(), texts(activity.window.decorView).any { "Single ticket" in it })
        // the tab view model stored the tab, so home reopens on it
        assertEquals("Ticket", GlobalContext.get().get<UserPrefs>().getLastSelectedTab())
    }

    @Test
    fun aSignedInUserWithoutNameOrEmailWhoMustAcceptTermsIsSentToTheBlockingRegistration() {
        // An agreement held by the backend is what makes this user one who must accept terms.
        backend.agreements += AppBackendStandIn.Agreement("terms-1", "Terms", "The terms")
        FakeAndroidKeyStore.install()
        WorkManagerImpl.setDelegate(null)
        ApplicationProvider.getApplicationContext<MainApplication>()
        // The account that signIn creates has no name or email.
        signIn("+4791234567")

        val controller = Robolectric.buildActivity(HomeScreenActivity::class.java).setup().also { controllers += it }
        val home = controller.get()
        // the view model's effects reach home only once its screen collects them: the next resume checks the profile again
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        controller.pause().resume()
        // Intents are gathered across rounds, since nextStartedActivity removes each one it
        // returns.
        val started = mutableListOf<Intent>()
        val until = System.currentTimeMillis() + 10_000
        while (started.none { it.component?.className == AuthenticationActivity::class.java.name } && System.currentTimeMillis() < until) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // generateSequence stops at the first null, so every round drains all activities home
            // has started so far.
            generateSequence { shadowOf(home).nextStartedActivity }.toCollection(started)
        }
        // first throws if home never started the authentication activity within the wait.
        val intent = started.first { it.component?.className == AuthenticationActivity::class.java.name }
        // the authentication activity it starts opens on the registration form, not on the phone login
        val authentication2 = Robolectric.buildActivity(AuthenticationActivity::class.java, intent).setup().also { controllers += it }.get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // The complete button belongs to the registration form; on failure, the message lists the
        // screen's texts.
        assertTrue(texts(authentication2.window.decorView).toString(), authentication2.getString(R.string.user_registration_complete_button) in texts(authentication2.window.decorView))
    }

    @Test
    fun theProfileTabShowsTheProfileAndItsSettingsRowOpensTheSettingsThroughTheTabsNavHost() {
        FakeAndroidKeyStore.install()
        WorkManagerImpl.setDelegate(null)
        ApplicationProvider.getApplicationContext<MainApplication>()
        val activity = Robolectric.buildActivity(HomeScreenActivity::class.java).setup().also { controllers += it }.get()
        shadowOf(Looper.getMainLooper()).idle()
        // No signIn precedes this activity, so the profile is shown to a signed-out user.
        tabs(activity.window.decorView).getValue("Profile tab").second.config[SemanticsActions.OnClick].action!!.invoke()
        val settings = activity.getString(R.string.profile_menu_settings)
        // awaitText matches substrings, so a longer text that contains the label also ends the
        // wait.
        awaitText(activity, settings)
        assertEquals(mapOf("Travel tab" to false, "Ticket tab" to false, "Profile tab" to true), tabs(activity.window.decorView).mapValues { it.value.first })
        // signed out, the profile screen offers the login
        assertTrue(texts(activity.window.decorView).toString(), texts(activity.window.decorView).any { activity.getString(R.string.profile_login) in it })

        // The merged tree puts a row's text on its clickable node, so a single node must carry
        // both the settings label and OnClick.
        nodes(activity.window.decorView).first { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { settings in it.text } == true && SemanticsActions.OnClick in node.config }
            .config[SemanticsActions.OnClick].action!!.invoke()
        // The settings screen appears only after navigation completes on later looper turns, so
        // the assertion waits for it.
        awaitText(activity, activity.getString(R.string.settingsTitle))
        assertTrue(texts(activity.window.decorView).toString(), texts(activity.window.decorView).any { activity.getString(R.string.settingsTitle) in it })
    }

    @Test
    fun theTicketWidgetsBuyTapOpensThePurchaseOnHome() {
        FakeAndroidKeyStore.install()
        WorkManagerImpl.setDelegate(null)
        val app = ApplicationProvider.getApplicationContext<MainApplication>()
        // No ticket is seeded for this user, which is the state the wait below expects the widget
        // to show.
        signIn("+4791234567")
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        // createWidget binds a widget of the TicketAppWidget provider and inflates the given
        // layout as its view.
        val widgetId = widgets.createWidget(TicketAppWidget::class.java, ReiseR.layout.ticket_app_widget)
        // holding no ticket, the widget offers the purchase
        await { widgets.getViewFor(widgetId).findViewById<View>(ReiseR.id.app_widget_purchase_ticket_layout)?.visibility == View.VISIBLE }
        // The tap on the widget's root view fires its click intent, which Robolectric records as
        // an activity started from the application.
        widgets.getViewFor(widgetId).findViewById<View>(ReiseR.id.app_widget)!!.performClick()

        // The application's shadow yields the intent the widget click started, and
        // purchaseOpensOnHome carries on from there.
        assertTrue(purchaseOpensOnHome(shadowOf(app).nextStartedActivity))
    }

    @Test
    fun theGlanceWidgetsPurchaseOpensThePurchaseOnHomeForAUserWhoIsNotSignedIn() {
        FakeAndroidKeyStore.install()
        WorkManagerImpl.setDelegate(null)
        val app = ApplicationProvider.getApplicationContext<MainApplication>()
        // not signed in, the user holds the anonymous token, so the deep-link entry goes to home
        assertTrue(Executors.newSingleThreadExecutor().submit<Boolean> { runBlocking { (GlobalContext.get().get<TokenService>() as ApolloTokenService).getAnonymousAccessToken() } }.get(10, TimeUnit.SECONDS))

        // the intent of the Glance widget's purchase action
        assertTrue(purchaseOpensOnHome(Intent(app, DeepLinkActivity::class.java).putExtra(TicketAppWidgetReceiver.OPEN_PURCHASE_TICKET_FROM_WIDGET_ARGS, true)))
    }

    /** Opens the app's deep-link entry with [intent], then home as it starts it: true once home opens the purchase. */
    private fun purchaseOpensOnHome(intent: Intent): Boolean {
        // setup runs the deep-link activity's whole start, by the end of which it has started its
        // next activity.
        val deepLink = Robolectric.buildActivity(DeepLinkActivity::class.java, intent).setup().also { controllers += it }.get()
        val homeIntent = shadowOf(deepLink).nextStartedActivity
        // The deep-link entry must forward to home, not to a login, for the purchase to open
        // there.
        assertEquals(HomeScreenActivity::class.java.name, homeIntent.component?.className)
        // the purchase's loading animates without end: frames come every 16 ms of the test's clock, so idling returns
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        // Home is built from the intent the deep-link activity produced, so it gets the same
        // extras.
        val home = Robolectric.buildActivity(HomeScreenActivity::class.java, homeIntent).setup().also { controllers += it }.get()
        // Each await round advances the looper 100 ms; with the 16 ms frame delay, that is six
        // frames per round.
        await { home.supportFragmentManager.fragments.any { it is TicketPurchaseModalFragment } }
        // Checked again after the wait, because await returns at its timeout without failing.
        return home.supportFragmentManager.fragments.any { it is TicketPurchaseModalFragment }
    }

    fun aNameSavedInTheUserDetailsShowsOnTheProfileCardWhenTheUserGoesBack() {
        FakeAndroidKeyStore.install()
        WorkManagerImpl.setDelegate(null)
        ApplicationProvider.getApplicationContext<MainApplication>()
        signIn("+4791234567")
        val activity = Robolectric.buildActivity(HomeScreenActivity::class.java).setup().also { controllers += it }.get()
        shadowOf(Looper.getMainLooper()).idle()
        tabs(activity.window.decorView).getValue("Profile tab").second.config[SemanticsActions.OnClick].action!!.invoke()
        // a new user's card has no name yet; it opens the user details
        click(activity, activity.getString(R.string.profile_personal_details_subtitle))
        click(activity, activity.getString(R.string.name_label))

        // the name screen: both names typed and saved at the stand-in, back on the user details
        awaitText(activity, activity.getString(AppResources.StringIds.enterNameComplete))
        nodes(activity.window.decorView).filter { SemanticsActions.SetText in it.config }.zip(listOf("Ola", "Nordmann")).forEach { (field, name) ->
            field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(name))
        }
        click(activity, activity.getString(AppResources.StringIds.enterNameComplete))
        awaitText(activity, "Ola Nordmann")
        activity.onBackPressedDispatcher.onBackPressed()

        // the card: the first name above its subtitle
        val card = "Ola, " + activity.getString(R.string.profile_personal_details_subtitle)
        awaitText(activity, card)
        assertTrue(texts(activity.window.decorView).toString(), card in texts(activity.window.decorView))
    }

    @Test
    fun deletingTheAccountFromTheUserDetailsSignsOutAndStartsHomeAnew() {
        FakeAndroidKeyStore.install()
        WorkManagerImpl.setDelegate(null)
        ApplicationProvider.getApplicationContext<MainApplication>()
        signIn("+4791234567")
        val activity = Robolectric.buildActivity(HomeScreenActivity::class.java).setup().also { controllers += it }.get()
        shadowOf(Looper.getMainLooper()).idle()
        tabs(activity.window.decorView).getValue("Profile tab").second.config[SemanticsActions.OnClick].action!!.invoke()
        click(activity, activity.getString(R.string.profile_personal_details_subtitle))
        // Each click waits for its text first, so the chain follows the screens as they open one
        // after another.
        click(activity, activity.getString(R.string.delete_profile_label))
        click(activity, activity.getString(AppResources.StringIds.deleteAccountButton))
        val asked = System.currentTimeMillis() + 10_000
        // Polls for up to 10 seconds of real time, advancing 50 ms of looper time per round, until
        // a dialog has been shown.
        while (ShadowDialog.getLatestDialog() == null && System.currentTimeMillis() < asked) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        // getLatestDialog returns the most recent dialog, which here is the deletion confirmation.
        val dialog = ShadowDialog.getLatestDialog()
        val confirm = activity.getString(AppResources.StringIds.delete_account_dialog_confirm)
        // what would crash the app: an exception no coroutine of the main thread handles
        val crashes = mutableListOf<Throwable>()
        // The previous handler is kept so the finally block can restore it however the loop ends.
        val handler = Thread.currentThread().uncaughtExceptionHandler
        // Exceptions that reach the top of the main thread are recorded instead of ending the run,
        // so the assertion below can list them.
        Thread.currentThread().uncaughtExceptionHandler = Thread.UncaughtExceptionHandler { _, e -> crashes += e }
        // The confirm label sits on a text node; walking up its parents finds the enclosing button
        // that carries OnClick.
        generateSequence(nodes(dialog.window!!.decorView).first { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == confirm } == true }) { it.parent }
            .first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!.invoke()

        // the user details below follow the cleared profile while the deletion signs out and starts home anew; the
        // screen's progress spins on meanwhile, so its frames come only as the clock is stepped
        ShadowChoreographer.setPaused(true)
        val started = mutableListOf<Intent>()
        try {
            val until = System.currentTimeMillis() + 10_000
            while (started.none { it.component?.className == HomeScreenActivity::class.java.name } && System.currentTimeMillis() < until) {
                Thread.sleep(20)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                // Drains every activity the details screen has started so far, keeping them for
                // the check after the loop.
                generateSequence { shadowOf(activity).nextStartedActivity }.toCollection(started)
            }
            // One more second of looper time lets failures that follow the restart surface while
            // the recording handler is still installed.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        } finally {
            ShadowChoreographer.setPaused(false)
            Thread.currentThread().uncaughtExceptionHandler = handler
        }
        // Comparing against an empty list prints any recorded exceptions in the failure message.
        assertEquals(emptyList<Throwable>(), crashes)
        // The clearState extra must be true; a missing extra reads as false.
        assertTrue(started.first { it.component?.className == HomeScreenActivity::class.java.name }.getBooleanExtra("clearState", false))
        // After the deletion, the login state provider must no longer report an authenticated
        // user.
        assertFalse(GlobalContext.get().get<LoginStateProvider>().isAuthenticated())
    }

    /** Signs a customer in with the code the stand-in sends, as the login screen does. */
    private fun signIn(phone: String) {
        // The cast expects Koin to hold AuthenticationRepository2 behind the interface, and throws
        // ClassCastException otherwise.
        val authentication = GlobalContext.get().get<AuthenticationRepository>() as AuthenticationRepository2
        runBlocking {
            // The phone lookup must report Success; its session ties the code to this login.
            val session = (authentication.getUserStatus(phone) as PhoneLoginResult.Success).session
            // The backend's outbox keeps the code it sent to each phone; getValue throws if none
            // was sent to this one.
            authentication.changePassword(phone, backend.outbox.getValue(phone), session)
        }
    }

    private fun await(until: () -> Boolean) {
        // The same 10-second real-time limit as the other waits, but each round moves the looper
        // clock 100 ms, so delayed tasks also fire.
        val end = System.currentTimeMillis() + 10_000
        while (!until() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
    }

    /** Taps the element showing [text] once it shows. */
    private fun click(activity: Activity, text: String) {
        awaitText(activity, text)
        // Matches the exact text, unlike awaitText's substring match, and then the nearest
        // ancestor with OnClick takes the tap.
        generateSequence(nodes(activity.window.decorView).first { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }) { it.parent }
            .first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!.invoke()
    }

    private fun awaitText(activity: Activity, text: String) {
        val until = System.currentTimeMillis() + 10_000
        // idle runs only tasks already due, so work scheduled for later looper time does not fire
        // during this wait.
        while (texts(activity.window.decorView).none { text in it } && System.currentTimeMillis() < until) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /** The bottom bar's items: label to (selected, node). */
    private fun tabs(view: View): Map<String, Pair<Boolean, SemanticsNode>> =
        nodes(view).mapNotNull { node ->
            val selected = node.config.getOrNull(SemanticsProperties.Selected)
            // Multiple texts on one node are joined with a comma and a space.
            val text = node.config.getOrNull(SemanticsProperties.Text)?.joinToString()
            // Only nodes with both a selected state and a text count as tabs; if a label repeats,
            // toMap keeps the last node.
            if (selected != null && text != null) text to (selected to node) else null
        }.toMap()

    /**
     * A node with the texts A and B yields "A, B"; nodes without Text are left out.
     */
    private fun texts(view: View): List<String> = nodes(view).mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() }

    /**
     * Walks depth-first and appends to one list: each Compose root adds its merged semantics tree
     * in pre-order, then every child view is visited.
     */
    private fun nodes(view: View, out: MutableList<SemanticsNode> = mutableListOf()): List<SemanticsNode> {
        fun visit(node: SemanticsNode) {
            out += node
            node.children.forEach(::visit)
        }
        // Robolectric draws nothing, so a Compose view lays itself out anew only when asked, as Compose's own tests ask it
        if (view is ViewRootForTest) visit(view.also { it.measureAndLayoutForTest() }.semanticsOwner.rootSemanticsNode)
        if (view is ViewGroup) for (i in 0 until view.childCount) nodes(view.getChildAt(i), out)
        return out
    }
}
