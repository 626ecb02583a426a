package no.calvadex.app.feature.peltalin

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
import no.calvadex.app.MainApplication
import no.calvadex.app.R
import no.calvadex.app.AppResources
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class TravelTabFromHomeTest {
    private val backend = AppBackendStandIn().start()
    private val controllers = mutableListOf<ActivityController<out Activity>>()

    @After
    fun tearDown() {
        controllers.forEach { it.pause().stop().destroy() }
        shadowOf(Looper.getMainLooper()).idle()
        stopKoin()
        backend.stop()
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun homeOpensOnTheTravelTabWhoseMySpaceSheetShowsTheStandInsDelaysFeedback() {
        backend.deviationFeedbackOptions["Delayed"] = "My bus was late"
        FakeAndroidKeyStore.install()
        WorkManagerImpl.setDelegate(null)
        val app = ApplicationProvider.getApplicationContext<MainApplication>()
        val activity = Robolectric.buildActivity(HomeScreenActivity::class.java).setup().also { controllers += it }.get()

        // the sheet shows my space (its search and the delays-feedback card, there once the stand-in answers its options)
        val wanted = listOf(app.getString(R.string.my_space_feedback_section_title), "Search tab trip")
        waitFor { texts(activity.window.decorView).containsAll(wanted) }
        val texts = texts(activity.window.decorView)
        assertTrue(texts.toString(), texts.containsAll(wanted) && "Travel tab" in texts)
    }

    @Test
    fun theMapSettingsButtonOverMySpaceOpensTheMapSettingsOnTheRootNavHost() {
        FakeAndroidKeyStore.install()
        WorkManagerImpl.setDelegate(null)
        val app = ApplicationProvider.getApplicationContext<MainApplication>()
        val activity = Robolectric.buildActivity(HomeScreenActivity::class.java).setup().also { controllers += it }.get()
        val button = app.getString(AppResources.StringIds.map_settings_description)
        waitFor { nodes(activity.window.decorView).any { button in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() } }

        var node = nodes(activity.window.decorView).first { button in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }
        while (SemanticsActions.OnClick !in node.config) node = node.parent!!
        node.config[SemanticsActions.OnClick].action!!.invoke()
        val vendors = app.getString(AppResources.StringIds.mobilityVendorsTitle)
        waitFor { texts(activity.window.decorView).any { vendors in it } }
        assertTrue(texts(activity.window.decorView).toString(), texts(activity.window.decorView).any { vendors in it })
    }

    private fun waitFor(condition: () -> Boolean) {
        val until = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < until) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    private fun texts(view: View): List<String> = nodes(view).mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() }

    private fun nodes(view: View, out: MutableList<SemanticsNode> = mutableListOf()): List<SemanticsNode> {
        fun visit(node: SemanticsNode) {
            out += node
            node.children.forEach(::visit)
        }
        // Robolectric draws nothing: the Compose view lays itself out when asked
        if (view is ViewRootForTest) visit(view.also { it.measureAndLayoutForTest() }.semanticsOwner.unmergedRootSemanticsNode)
        if (view is ViewGroup) for (i in 0 until view.childCount) nodes(view.getChildAt(i), out)
        return out
    }
}
