/*
 * Checks how the app reacts to a maintenance window reported by AppBackendStandIn. Launching
 * HomeScreenActivity under MainApplication must start AppSituationActivity in maintenance mode
 * with an end time, which that screen shows. Moving the window's end into the past and resuming
 * the screen must then send the app on to DeepLinkActivity. Started activities are found by
 * draining Robolectric's record of started intents while pumping the main looper, and shown text
 * is read from the Compose semantics trees. Every controller built is kept, so tearDown can take
 * it down before Koin, the backend and the WorkManager delegate are reset.
 */
package no.calvadex.app.feature.situation.appsituation

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import androidx.work.impl.WorkManagerImpl
import appbackend.AppBackendStandIn
import java.time.Duration
import java.time.OffsetDateTime
import java.time.ZoneOffset
import no.calvadex.app.MainApplication
import no.calvadex.app.AppResources
import no.calvadex.app.feature.home.HomeScreenActivity
import no.calvadex.app.feature.startup.deeplink.DeepLinkActivity
import no.renbeto.android.crypto.FakeAndroidKeyStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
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
class AppSituationActivityTest {
    private val backend = AppBackendStandIn().start()
    /**
     * Every activity controller the test builds, so tearDown can pause, stop and destroy each one.
     */
    private val controllers = mutableListOf<ActivityController<out Activity>>()

    @After
    fun tearDown() {
        // Activities are taken down and the looper drained first, so their cleanup runs while Koin
        // and the backend are still up.
        controllers.forEach { it.pause().stop().destroy() }
        shadowOf(Looper.getMainLooper()).idle()
        stopKoin()
        backend.stop()
        // Clears the WorkManager instance so the next test's application can set up its own.
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun homeDuringTheBackendsMaintenanceOpensTheMaintenanceScreenWithItsEndTimeAndItsEndLeavesIt() {
        val now = OffsetDateTime.now(ZoneOffset.UTC)
        // The window began five minutes ago and ends in two hours, so it is open when the app
        // first calls the backend.
        backend.maintenanceFrom = now.minusMinutes(5)
        backend.maintenanceUntil = now.plusHours(2)
        FakeAndroidKeyStore.install()
        WorkManagerImpl.setDelegate(null)
        // With lazy loading, MainApplication is created here, after the maintenance window,
        // keystore and WorkManager delegate are already in place.
        val app = ApplicationProvider.getApplicationContext<MainApplication>()
        Robolectric.buildActivity(HomeScreenActivity::class.java).setup().also { controllers += it }

        // home's first requests are answered 503: the interceptor hands the end time on, and the situation screen opens once
        val intent = awaitStarted(app, AppSituationActivity::class.java)
        assertEquals(true, intent.getBooleanExtra(AppSituationActivity.EXTRA_IS_MAINTENANCE_MODE, false))
        // The end time is kept as the exact string the intent carries, so it can be looked for
        // verbatim on screen.
        val endTime = intent.getStringExtra(AppSituationActivity.EXTRA_END_TIME)!!
        val controller = Robolectric.buildActivity(AppSituationActivity::class.java, intent).setup().also { controllers += it }
        val situation = controller.get()
        // Lets the Compose content compose and settle before its texts are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        val shown = texts(situation.window.decorView)
        // Both the maintenance header string and the end-time string must be among the shown
        // texts; the message lists all shown texts on failure.
        assertTrue(shown.toString(), situation.getString(AppResources.StringIds.maintenanceMessageHeader) in shown && endTime in shown)

        // the maintenance is over: back on the screen, the flags load again and the app starts anew
        backend.maintenanceUntil = OffsetDateTime.now(ZoneOffset.UTC).minusSeconds(1)
        controller.pause().resume()
        // The next start is now looked for on the situation activity's own record, not the
        // application's.
        awaitStarted(situation, DeepLinkActivity::class.java)
    }

    /**
     * Polls for up to 10 s of real time. Each round sleeps 20 ms, advances the looper 50 ms, and
     * drains every intent recorded as started from from (the Activity's own record, otherwise the
     * Application's) into started, with generateSequence stopping at the first null. It returns
     * the first intent naming the class and throws NoSuchElementException if none came before the
     * deadline; intents for other activities are consumed along the way.
     */
    private fun awaitStarted(from: Any, activity: Class<*>): Intent {
        val started = mutableListOf<Intent>()
        val until = System.currentTimeMillis() + 10_000
        while (started.none { it.component?.className == activity.name } && System.currentTimeMillis() < until) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            generateSequence { if (from is Activity) shadowOf(from).nextStartedActivity else shadowOf(from as Application).nextStartedActivity }.toCollection(started)
        }
        return started.first { it.component?.className == activity.name }
    }

    /**
     * Gathers the text of every semantics node in the view tree from the unmerged tree, so child
     * texts stay separate entries. Each Compose root is measured and laid out first, so the tree
     * reflects its latest state.
     */
    private fun texts(view: View, out: MutableList<String> = mutableListOf()): List<String> {
        fun visit(node: SemanticsNode) {
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { out += it.text }
            node.children.forEach(::visit)
        }
        if (view is ViewRootForTest) visit(view.also { it.measureAndLayoutForTest() }.semanticsOwner.unmergedRootSemanticsNode)
        if (view is ViewGroup) for (i in 0 until view.childCount) texts(view.getChildAt(i), out)
        return out
    }
}
