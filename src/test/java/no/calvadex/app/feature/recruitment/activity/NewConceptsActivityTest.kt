/*
 * Launches NewConceptsActivity inside MainApplication, which is created lazily, and checks that
 * its navigation host shows the new concepts overview. The intent names the activity by class
 * name, and the test polls the unmerged semantics tree for the overview's texts. The activity is
 * torn down in a finally block. tearDown then stops Koin and the backend and clears WorkManager's
 * static delegate.
 */
package no.calvadex.app.feature.recruitment.activity

import android.content.Intent
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import androidx.work.impl.WorkManagerImpl
import appbackend.AppBackendStandIn
import no.calvadex.app.MainApplication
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
import testsupport.findRoot

@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class NewConceptsActivityTest {
    // the app's backend, where graphql_base_url points
    private val backend = AppBackendStandIn().start()

    @After
    fun tearDown() {
        stopKoin()
        backend.stop()
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun theProfilesNewConceptsActivityOpensTheOverviewThroughItsNavHost() {
        // Installed before the application is first requested two lines below, which, with lazy
        // loading, is when MainApplication is created.
        FakeAndroidKeyStore.install()
        WorkManagerImpl.setDelegate(null)
        val app = ApplicationProvider.getApplicationContext<MainApplication>()
        // as the profile screen starts it, by class name
        val intent = Intent().setClassName(app, "no.calvadex.app.feature.recruitment.activity.NewConceptsActivity")
        val controller = Robolectric.buildActivity(NewConceptsActivity::class.java, intent).setup()
        try {
            var texts = emptyList<String>()
            // All 100 rounds always run and idle the looper each time; only the 50 ms sleep is
            // skipped once the description appears, so the remaining rounds finish quickly.
            repeat(100) {
                shadowOf(Looper.getMainLooper()).idle()
                texts = texts(findRoot(controller.get().window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode)
                if ("New concepts description" !in texts) Thread.sleep(50)
            }
            // The collected texts become the failure message.
            assertTrue(texts.toString(), "New concepts description" in texts && "Early access title" in texts)
        } finally {
            // This runs even when the assertion fails, so the activity is always destroyed before
            // tearDown stops Koin.
            controller.pause().stop().destroy()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /**
     * Collects the node's own texts first and then each child's, depth-first.
     */
    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }
}
