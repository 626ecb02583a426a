/*
 * Starts WelmeVikActivity inside MainApplication, which is created lazily, and checks that
 * clicking the back button finishes the activity. The back node is found by its content
 * description among the semantics nodes of every Compose root in the window, which nodes collects.
 * tearDown destroys the activity if one was built. It then stops Koin and the backend and clears
 * WorkManager's static delegate, so that later tests start from a clean state.
 */
package no.calvadex.app.feature.profile.welmevik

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
import no.calvadex.app.MainApplication
import no.calvadex.app.R
import no.renbeto.android.crypto.FakeAndroidKeyStore
import org.junit.After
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
class WelmeVikActivityTest {
    private val backend = AppBackendStandIn().start()
    private var controller: ActivityController<WelmeVikActivity>? = null

    @After
    fun tearDown() {
        // Safe calls keep tearDown working when the test failed before the controller was
        // assigned.
        controller?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idle()
        stopKoin()
        backend.stop()
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun itsBackButtonClosesIt() {
        // This runs before the application is first requested below, which, with lazy loading, is
        // when MainApplication is created.
        FakeAndroidKeyStore.install()
        // The delegate is cleared again here in case an earlier test in the same process left one
        // set.
        WorkManagerImpl.setDelegate(null)
        val app = ApplicationProvider.getApplicationContext<MainApplication>()
        controller = Robolectric.buildActivity(WelmeVikActivity::class.java, Intent(app, WelmeVikActivity::class.java)).setup()
        val activity = controller!!.get()
        shadowOf(Looper.getMainLooper()).idle()

        // ContentDescription holds a list, so in checks for an exact match of the localised back
        // description; first throws if no node has it.
        val back = nodes(activity.window.decorView)
            .first { app.getString(R.string.back_description) in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }
        // The OnClick action is invoked directly, and the !! fails the test if the node has the
        // action without a lambda.
        back.config[SemanticsActions.OnClick].action!!()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }

    /**
     * Recurses through ViewGroups, and for each view that is a ViewRootForTest it appends that
     * root's whole merged semantics tree, in pre-order, to the shared out list.
     */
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
