/*
 * Checks that a scooter rental refused for the app's version leads from the home screen to
 * OutdatedVersionActivity, running the real MainApplication, which is created lazily, against the
 * AppBackendStandIn server. The server is seeded with the scooter, a minimum client version for
 * its vendor one major version above the app's, and a saved card. The user is then logged in
 * through AuthenticationRepository2, the agreement is accepted and the card chosen. Home is
 * launched and fed a scanned code, the start button is clicked once a location is known, and the
 * tutorial it opens is run by hand. The tutorial's result goes back to home, and home must then
 * start the outdated-version screen. Every activity built is recorded in controllers for tearDown.
 * ShadowChoreographer is paused in the test and unpaused in tearDown.
 */
package no.calvadex.app.feature.fentetix.common.outdatedversion

import android.Manifest
import android.app.Activity
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ApplicationProvider
import androidx.work.impl.WorkManagerImpl
import appbackend.AppBackendStandIn
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import location2.GeoPoint
import no.calvadex.app.AppResources
import no.calvadex.app.MainApplication
import no.calvadex.app.common.location.AppLocationManager
import no.calvadex.app.feature.fentetix.common.tutorial.FenteTixTutorialActivity
import no.calvadex.app.feature.home.HomeScreenActivity
import no.calvadex.app.feature.home.HomeScreenActivityViewModel
import no.calvadex.lib.data.authentication.AuthenticationRepository
import no.calvadex.lib.data.authentication.AuthenticationRepository2
import no.calvadex.lib.data.authentication.PhoneLoginResult
import no.calvadex.lib.data.evehicle.model.EVehicleLite
import no.calvadex.lib.data.evehicle.model.Vendor
import no.calvadex.lib.data.payment.CardsDataSource
import no.calvadex.lib.data.payment.model.PaymentFlow
import no.calvadex.lib.data.user.UserRepository
import no.calvadex.lib.data.user.prefs.UserPrefs
import no.calvadex.lib.data.vehiclerental.model.RentalProductType
import no.renbeto.android.crypto.FakeAndroidKeyStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.annotation.experimental.LazyApplication

@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class OutdatedVersionActivityTest {
    /**
     * Shared by the server's fleet, the scanned code and the simulated device position, so the
     * rider is at the scooter's own coordinates.
     */
    private val scooter = AppBackendStandIn.Vehicle("v-17", "XK42", "VOI")
    private val backend = AppBackendStandIn().start().apply { fleet += scooter }
    /**
     * Each activity the test builds is added here so tearDown can destroy it.
     */
    private val controllers = mutableListOf<ActivityController<out ComponentActivity>>()

    @After
    fun tearDown() {
        // home is left stopped: with the e-vehicle sheet open its main looper is never idle
        controllers.forEach { if (it.get().lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) it.pause().stop(); it.destroy() }
        // One second of looper time lets the work posted by destroy run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Unpaused before Koin stops so later tests get frames as usual again.
        ShadowChoreographer.setPaused(false)
        stopKoin()
        backend.stop()
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun aScooterRentalRefusedForTheAppsVersionOpensTheOutdatedVersionScreenFromHome() {
        FakeAndroidKeyStore.install()
        // Cleared before the application's Koin graph is used, and again in tearDown.
        WorkManagerImpl.setDelegate(null)
        // frames come only as the clock moves on, so the sheet's looping animations let the clock be stepped
        ShadowChoreographer.setPaused(true)
        val app = ApplicationProvider.getApplicationContext<MainApplication>()
        // the scooter's vendor rents only to the next major version of the app
        backend.minimumClientVersionByVendor["VOI"] = "${app.environmentConfig.versionName.substringBefore('.').toInt() + 1}"
        backend.paymentCards += AppBackendStandIn.PaymentCard("c-1", "**** 4242", "VISA", "12/30")
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // The cast throws ClassCastException if Koin binds another AuthenticationRepository
        // implementation.
        val authentication = GlobalContext.get().get<AuthenticationRepository>() as AuthenticationRepository2
        val phone = "+4791234567"
        runBlocking {
            // The cast requires getUserStatus to answer Success. The code the server put in outbox
            // for this phone is then used as the new password step's input; getValue throws if
            // nothing was sent.
            val session = (authentication.getUserStatus(phone) as PhoneLoginResult.Success).session
            authentication.changePassword(phone, backend.outbox.getValue(phone), session)
        }
        GlobalContext.get().get<UserPrefs>().setScooterRideTutorialSeen()
        // the user has accepted the age-storing terms, and chosen the saved card for rentals as the payment methods screen stores the choice
        backend.agreements += AppBackendStandIn.Agreement("store-age", "Age", "Keep my age")
        backend.storeAgeAgreementId = "store-age"
        val cards = GlobalContext.get().get<CardsDataSource>()
        // Runs on the IO dispatcher in order: the agreement is accepted, then the cards are
        // fetched, then card "c-1" is started for the FenteTix flow.
        val chosen = CoroutineScope(Dispatchers.IO).async {
            GlobalContext.get().get<UserRepository>().acceptAgreement("store-age", null)
            cards.getCards()
            cards.startPayment(PaymentFlow.FenteTix, "c-1")
        }
        // The main looper is pumped while the IO work runs; await then rethrows any failure from
        // it.
        waitFor { chosen.isCompleted }
        runBlocking { chosen.await() }
        // setup takes home through create, start and resume.
        val homeController = Robolectric.buildActivity(HomeScreenActivity::class.java).setup().also { controllers += it }
        val home = homeController.get()

        // the scooter's sheet, as home opens it for a scanned code; the rider stands by the scooter
        home.getViewModel<HomeScreenActivityViewModel>().onScanQRCodeResult(EVehicleLite("v-17", GeoPoint(scooter.latitude, scooter.longitude), Vendor.Voi, RentalProductType.EScooter))
        val start = app.getString(AppResources.StringIds.start_rental)
        // isEnabledButton looks at the node's clickable ancestor, so the button counts only once
        // it has no Disabled property.
        waitFor { nodes(home).any { start in it.texts() && it.isEnabledButton() } }
        // the device's position, once the sheet listens for it
        val locations = shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
        // The fix is simulated again on every pass, stamped with the current time, until
        // AppLocationManager holds a last location.
        waitFor {
            locations.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = scooter.latitude; longitude = scooter.longitude; time = System.currentTimeMillis() })
            GlobalContext.get().get<AppLocationManager>().lastLocation != null
        }
        nodes(home).first { start in it.texts() && it.isEnabledButton() }.click()

        // the sheet starts the tutorial, whose rent button goes on to the driving tip that asks the stand-in for the rental
        var started: ShadowActivity.IntentForResult? = null
        // nextStartedActivityForResult removes the entry it returns, so the first non-null value
        // is kept rather than read again.
        waitFor { started = started ?: shadowOf(home).nextStartedActivityForResult; started != null }
        val tutorialIntent = started!!.intent
        assertEquals(FenteTixTutorialActivity::class.java.name, tutorialIntent.component?.className)
        // Home is paused and stopped while the tutorial is in front, as when one activity covers
        // another.
        homeController.pause().stop()
        // Built from the captured intent so the tutorial gets the extras home gave it.
        val tutorial = Robolectric.buildActivity(FenteTixTutorialActivity::class.java, tutorialIntent).setup().also { controllers += it }.get()
        val rent = app.getString(AppResources.StringIds.rentButtonText)
        waitFor { nodes(tutorial).any { rent in it.texts() } }
        nodes(tutorial).first { rent in it.texts() }.click()
        waitFor { tutorial.isFinishing }

        // the refusal comes back to the sheet, which opens the outdated-version screen
        shadowOf(home).receiveResult(tutorialIntent, shadowOf(tutorial).resultCode, shadowOf(tutorial).resultIntent)
        homeController.start()
        val opened = mutableListOf<String?>()
        // nextStartedActivity also removes each entry, so every pass drains all started activities
        // into opened before checking for the outdated-version class.
        waitFor { generateSequence { shadowOf(home).nextStartedActivity }.mapTo(opened) { it.component?.className }; OutdatedVersionActivity::class.java.name in opened }
        homeController.stop()
        // On failure the message lists every activity home started.
        assertTrue(opened.toString(), OutdatedVersionActivity::class.java.name in opened)
    }

    /**
     * Keeps each Text entry as its own string, so containment checks match a single entry.
     */
    private fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    /**
     * The node itself or its nearest ancestor with OnClick; throws NoSuchElementException if none
     * has it.
     */
    private fun SemanticsNode.clickable(): SemanticsNode = generateSequence(this) { it.parent }.first { SemanticsActions.OnClick in it.config }

    private fun SemanticsNode.isEnabledButton() = SemanticsProperties.Disabled !in clickable().config

    private fun SemanticsNode.click() {
        clickable().config[SemanticsActions.OnClick].action!!.invoke()
    }

    // the sheet's animations keep the main looper busy: the clock is stepped instead of idling it
    private fun waitFor(condition: () -> Boolean) {
        val until = System.currentTimeMillis() + 15_000
        while (!condition() && System.currentTimeMillis() < until) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
    }

    private fun nodes(activity: Activity): List<SemanticsNode> = nodes(activity.window.decorView)

    /**
     * Walks the view tree depth-first. Each Compose root is measured and laid out before its
     * unmerged semantics tree is collected in pre-order, so the nodes reflect the latest state.
     * Children of every ViewGroup, Compose roots included, are visited after it, all into the one
     * shared list.
     */
    private fun nodes(view: View, out: MutableList<SemanticsNode> = mutableListOf()): List<SemanticsNode> {
        fun visit(node: SemanticsNode) {
            out += node
            node.children.forEach(::visit)
        }
        if (view is ViewRootForTest) visit(view.also { it.measureAndLayoutForTest() }.semanticsOwner.unmergedRootSemanticsNode)
        if (view is ViewGroup) for (i in 0 until view.childCount) nodes(view.getChildAt(i), out)
        return out
    }
}
