/*
 * Checks that a request the backend refuses for being too old a client leads the app to start
 * UpgradeActivity. The test raises the backend's minimum client version above the app's major
 * version and sends a user-status request. It then drains the activities started from the
 * application context until the upgrade intent appears. That intent is used to build the screen,
 * and its semantics are searched for the upgrade button text. tearDown destroys the recorded
 * controllers and then resets Koin, the backend and WorkManager.
 */
package no.calvadex.app.feature.upgrade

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
import kotlinx.coroutines.runBlocking
import no.calvadex.app.MainApplication
import no.calvadex.app.R
import no.calvadex.lib.data.authentication.AuthenticationRepository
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
class UpgradeActivityTest {
    /**
     * A new instance per test means a new backend per test, with its minimum version set fresh
     * each time.
     */
    private val backend = AppBackendStandIn().start()
    private val controllers = mutableListOf<ActivityController<out Activity>>()

    @After
    fun tearDown() {
        // Destroys the upgrade activity before Koin is stopped, then idles so its callbacks run.
        controllers.forEach { it.pause().stop().destroy() }
        shadowOf(Looper.getMainLooper()).idle()
        stopKoin()
        backend.stop()
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun aRequestRefusedAsTooOldAClientOpensTheForcedUpgrade() {
        FakeAndroidKeyStore.install()
        WorkManagerImpl.setDelegate(null)
        val app = ApplicationProvider.getApplicationContext<MainApplication>()
        // the backend now serves only the next major version of the app
        backend.minimumClientVersion = "${app.environmentConfig.versionName.substringBefore('.').toInt() + 1}"
        // The refused request fails, and runCatching swallows that failure. Only its effect
        // through the app's upgrade handler is under test.
        runCatching { runBlocking { GlobalContext.get().get<AuthenticationRepository>().getUserStatus("+4791234567") } }

        // the app's upgrade handler opens the upgrade screen a second after the refusal
        val started = mutableListOf<Intent>()
        val until = System.currentTimeMillis() + 10_000
        // Waits up to 10 s of wall-clock time, idling the main looper each round so the handler's
        // delayed start can run.
        while (started.none { it.component?.className == UpgradeActivity::class.java.name } && System.currentTimeMillis() < until) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
            // generateSequence stops at the first null, so each round drains every intent started
            // from the application so far into started.
            generateSequence { shadowOf(app as Application).nextStartedActivity }.toCollection(started)
        }
        // each refused request opens it: the app's start sends several
        val intent = started.first { it.component?.className == UpgradeActivity::class.java.name }
        // The bitwise and keeps only the new-task bit. It must be set because the intent is
        // started from the application rather than from an activity.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, intent.flags and Intent.FLAG_ACTIVITY_NEW_TASK)
        val upgrade = Robolectric.buildActivity(UpgradeActivity::class.java, intent).setup().also { controllers += it }.get()
        shadowOf(Looper.getMainLooper()).idle()
        // texts() is both the failure message and the haystack, so a miss lists every text shown.
        assertTrue(texts(upgrade.window.decorView).toString(), upgrade.getString(R.string.upgrade_button) in texts(upgrade.window.decorView))
    }

    private fun texts(view: View, out: MutableList<String> = mutableListOf()): List<String> {
        fun visit(node: SemanticsNode) {
            node.config.getOrNull(SemanticsProperties.Text)?.joinToString()?.let(out::add)
            node.children.forEach(::visit)
        }
        // The compose root is measured and laid out before its semantics are read, so content
        // composed during setup is present.
        if (view is ViewRootForTest) visit(view.also { it.measureAndLayoutForTest() }.semanticsOwner.rootSemanticsNode)
        // out is shared across the recursion, so every nested view appends to the same list.
        if (view is ViewGroup) for (i in 0 until view.childCount) texts(view.getChildAt(i), out)
        return out
    }
}
