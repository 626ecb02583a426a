package no.calvadex.app.feature.travel.details.accessibility.ui

import android.content.Intent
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
import java.time.Duration
import kotlinx.coroutines.runBlocking
import no.calvadex.app.AppResources
import no.calvadex.app.MainApplication
import no.calvadex.app.feature.travel.details.accessibility.AccessibilitySource
import no.calvadex.app.feature.travel.details.accessibility.StopPlaceDataForAccessibilityInfo
import no.calvadex.lib.api.deviceID.DeviceID
import no.renbeto.android.crypto.FakeAndroidKeyStore
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class, qualifiers = "h1600dp")
@LazyApplication(LazyApplication.LazyLoad.ON)
class StopAccessibilityInfoActivityTest {
    // the app's backend, where graphql_base_url points
    private val backend = AppBackendStandIn().start()

    @After
    fun tearDown() {
        stopKoin()
        backend.stop()
        WorkManagerImpl.setDelegate(null)
    }

    // what a screen reader names on screen: each placed merged node's description, else its text
    private fun texts(view: View): List<String> = nodes(view).flatMap(::labels)

    private fun labels(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.ContentDescription)
            ?: node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { text -> text.text }

    private fun nodes(view: View): List<SemanticsNode> = when (view) {
        is ViewRootForTest -> {
            // Robolectric draws nothing, so a Compose view lays itself out anew only when asked
            view.measureAndLayoutForTest()
            val out = mutableListOf<SemanticsNode>()
            fun walk(node: SemanticsNode) { out += node; node.children.filter { it.layoutInfo.isPlaced }.forEach(::walk) }
            walk(view.semanticsOwner.rootSemanticsNode)
            out
        }
        is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun waitFor(done: () -> Boolean) = repeat(100) {
        if (!done()) {
            // a frame passes, so what has come is laid out
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
    }

    private fun click(node: SemanticsNode) {
        node.config[SemanticsActions.OnClick].action!!()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
    }

    // the extras the departures sheet puts on the intent for a quay's header
    private fun quayIntent(): Intent {
        FakeAndroidKeyStore.install()
        WorkManagerImpl.setDelegate(null)
        val app = ApplicationProvider.getApplicationContext<MainApplication>()
        return Intent(app, StopAccessibilityInfoActivity::class.java)
            .putExtra("INTENT_EXTRA_STOP_PLACE_ACCESSIBILITY", StopPlaceDataForAccessibilityInfo("Q:1", "Torget", "1", null))
            .putExtra("INTENT_EXTRA_STOP_PLACE_ACCESSIBILITY_SOURCE", AccessibilitySource.Departures)
    }

    @Test
    fun theStopsRowsShowAndBackLeavesWhenTheNestedGraphHasNothingToPop() {
        val intent = quayIntent()
        val controller = Robolectric.buildActivity(StopAccessibilityInfoActivity::class.java, intent).setup()
        val root = { controller.get().window.decorView }
        waitFor { texts(root()).any { "Torget" in it } }
        val shown = texts(root())
        // the stop's own rows: its name and platform from the launching intent ("Platform %1$s" takes "")
        assertTrue(shown.toString(), "Stop name, Torget" in shown && "Platform , 1" in shown)
        val back = { nodes(root()).first { SemanticsActions.OnClick in it.config } }
        // back on the start page has nothing to pop: it leaves the screen
        click(back())
        assertTrue(controller.get().isFinishing)
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aFailedFetchOfTheStopsAccessibilityShowsAnErrorWithTryAgain() {
        val intent = quayIntent()
        val app = ApplicationProvider.getApplicationContext<MainApplication>()
        // a first visit registers the device; then the backend can no longer be reached
        val first = Robolectric.buildActivity(StopAccessibilityInfoActivity::class.java, intent).setup()
        waitFor { texts(first.get().window.decorView).any { "Torget" in it } }
        first.pause().stop().destroy()
        // its registration may still be on its way: the app's device id waits for it
        runBlocking { GlobalContext.get().get<DeviceID>().getDeviceId() }
        backend.stop()
        val controller = Robolectric.buildActivity(StopAccessibilityInfoActivity::class.java, intent).setup()
        val root = { controller.get().window.decorView }
        // the message for an online or an offline device, and a button to fetch again
        val messages = listOf(AppResources.StringIds.errorMessageOnline, AppResources.StringIds.errorMessageOffline).map(app::getString)
        waitFor { texts(root()).any { it in messages } }
        val shown = texts(root())
        assertTrue(shown.toString(), shown.any { it in messages })
        assertTrue(nodes(root()).any { SemanticsActions.OnClick in it.config && it.config.getOrNull(SemanticsProperties.Text)?.map { text -> text.text } == listOf("Try again") })
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
