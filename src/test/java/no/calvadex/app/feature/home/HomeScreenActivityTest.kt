package no.calvadex.app.feature.home

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.GlobalScope
import no.calvadex.app.common.android.AndroidResources
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.app.common.android.stringbff.BffStringResources
import no.calvadex.app.common.android.stringbff.FileBackedStringsCache
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeScreenActivityTest {
    @After
    fun tearDown() = stopKoin()

    @Test
    fun homeShowsItsThreeTabsAndATapSwitchesTheTab() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // BaseActivity reads its strings through the ResourceProvider that the Android module binds
        startKoin {
            modules(module { single<ResourceProvider> { AndroidResources(app, BffStringResources(lazyOf(FileBackedStringsCache(app, GlobalScope)), app)) } })
        }
        val activity = Robolectric.buildActivity(HomeScreenActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(mapOf("Travel tab" to true, "Ticket tab" to false, "Profile tab" to false), tabs(activity.window.decorView).mapValues { it.value.first })

        tabs(activity.window.decorView).getValue("Ticket tab").second.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(mapOf("Travel tab" to false, "Ticket tab" to true, "Profile tab" to false), tabs(activity.window.decorView).mapValues { it.value.first })
    }

    /** The bottom bar's items: label to (selected, node). */
    private fun tabs(view: View, out: MutableMap<String, Pair<Boolean, SemanticsNode>> = mutableMapOf()): Map<String, Pair<Boolean, SemanticsNode>> {
        fun visit(node: SemanticsNode) {
            val selected = node.config.getOrNull(SemanticsProperties.Selected)
            val text = node.config.getOrNull(SemanticsProperties.Text)?.joinToString()
            if (selected != null && text != null) out[text] = selected to node
            node.children.forEach(::visit)
        }
        if (view is ViewRootForTest) visit(view.semanticsOwner.rootSemanticsNode)
        if (view is ViewGroup) for (i in 0 until view.childCount) tabs(view.getChildAt(i), out)
        return out
    }
}
