package no.calvadex.app.feature.profile.welmevik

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
import java.time.Duration
import kotlinx.coroutines.flow.MutableStateFlow
import no.calvadex.app.common.android.AndroidResources
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.app.common.android.stringbff.BffStringRepository
import no.calvadex.app.common.android.stringbff.BffStringResources
import no.calvadex.lib.data.stringres.model.BFFStrings
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WelmeVikActivityTest {
    @After
    fun tearDown() {
        stopKoin()
    }

    private fun nodes(view: View, out: MutableList<SemanticsNode> = mutableListOf()): List<SemanticsNode> {
        if (view is ViewRootForTest) {
            fun walk(node: SemanticsNode) { out += node; node.children.forEach(::walk) }
            walk(view.semanticsOwner.unmergedRootSemanticsNode)
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) nodes(view.getChildAt(i), out)
        return out
    }

    @Test
    fun theBackButtonClosesTheSavedTripsActivity() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val strings = object : BffStringRepository {
            override suspend fun updateStrings(strings: BFFStrings) = Unit
            override fun observeStrings() = MutableStateFlow(BFFStrings(0, emptyMap()))
            override fun getVersion() = 0
        }
        startKoin { modules(module { single<ResourceProvider> { AndroidResources(app, BffStringResources(lazyOf(strings), app)) } }) }
        val controller = Robolectric.buildActivity(WelmeVikActivity::class.java).setup()
        val activity = controller.get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertFalse(activity.isFinishing)

        val back = nodes(activity.window.decorView).first { node ->
            node.config.getOrNull(SemanticsActions.OnClick) != null &&
                (node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() +
                    node.children.flatMap { it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }).contains("Back description")
        }
        back.config[SemanticsActions.OnClick].action!!()
        assertTrue(activity.isFinishing)

        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
    }
}
