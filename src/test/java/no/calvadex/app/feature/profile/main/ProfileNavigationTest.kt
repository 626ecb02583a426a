package no.calvadex.app.feature.profile.main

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
import no.calvadex.app.MainApplication
import no.calvadex.app.feature.home.HomeScreenActivity
import no.renbeto.android.crypto.FakeAndroidKeyStore
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
// the app is made when the test first asks for it, once the test has given it the device's key store
@LazyApplication(LazyApplication.LazyLoad.ON)
class ProfileNavigationTest {
    // the app's backend, where graphql_base_url points
    private val backend = AppBackendStandIn().start()

    @After
    fun tearDown() {
        stopKoin()
        backend.stop()
        // MainApplication sets WorkManager up once per process: the next test's app sets it up anew
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun theProfileTabsSettingsRowOpensTheSettingsScreen() {
        FakeAndroidKeyStore.install()
        WorkManagerImpl.setDelegate(null)
        ApplicationProvider.getApplicationContext<MainApplication>()
        val activity = Robolectric.buildActivity(HomeScreenActivity::class.java).setup()
        val root = activity.get().window.decorView
        shadowOf(Looper.getMainLooper()).idle()

        click(root, "Profile tab")
        click(root, "Profile menu settings")
        awaitText(root, "Settings title")
        activity.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Waits for a node showing [text] and runs its click action. */
    private fun click(view: View, text: String) {
        awaitText(view, text)
        nodes(view).first { text in texts(it) && it.config.getOrNull(SemanticsActions.OnClick) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()
    }

    private fun awaitText(view: View, text: String) {
        val until = System.currentTimeMillis() + 10_000
        while (nodes(view).none { text in texts(it) } && System.currentTimeMillis() < until) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(nodes(view).flatMap(::texts).toString(), nodes(view).any { text in texts(it) })
    }

    private fun texts(node: SemanticsNode): List<String> = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    private fun nodes(view: View, out: MutableList<SemanticsNode> = mutableListOf()): List<SemanticsNode> {
        fun visit(node: SemanticsNode) {
            out += node
            node.children.forEach(::visit)
        }
        if (view is ViewRootForTest) visit(view.semanticsOwner.rootSemanticsNode)
        if (view is ViewGroup) for (i in 0 until view.childCount) nodes(view.getChildAt(i), out)
        return out
    }
}
