package no.calvadex.app.feature.travel.drt.feedback

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import appbackend.AppBackendStandIn
import kotlinx.coroutines.GlobalScope
import no.calvadex.app.common.android.AndroidResources
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.app.common.android.stringbff.BffStringResources
import no.calvadex.app.common.android.stringbff.FileBackedStringsCache
import no.calvadex.app.feature.travel.drt.feedback.ui.selectcategory.DemandResponsiveTransportFeedbackSelectCategoryScreen
import no.calvadex.lib.api.GraphqlClient
import no.calvadex.lib.api.StandInGraphqlClient
import no.calvadex.lib.data.drt.drtModule
import no.renbeto.ds.themes.TetTheme
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.koin.ksp.generated.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DemandResponsiveTransportFeedbackSelectCategoryContentTest {
    private val backend = AppBackendStandIn(0).start()
    private val client = StandInGraphqlClient(backend.port, errorcode.ApiErrorCode.INTERNAL_SERVER_ERROR)

    @After
    fun tearDown() {
        stopKoin()
        backend.stop()
    }

    /**
     * Walks the unmerged tree, so texts inside clickable rows appear as their own nodes; click
     * therefore climbs to an ancestor with the action.
     */
    private fun nodes(view: View): List<SemanticsNode> = when (view) {
        is ViewRootForTest -> {
            fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::all)
            all(view.semanticsOwner.unmergedRootSemanticsNode)
        }
        is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * A node's text entries joined with ", ", or empty when the node has none.
     */
    private fun SemanticsNode.text() = config.getOrNull(SemanticsProperties.Text).orEmpty().joinToString { it.text }

    @Test
    fun aChosenSentimentOffersItsCategoriesAndAChosenCategoryGoesOnWithBothKeys() {
        // Keys differ from labels, so the recorded event shows which of the two the screen passes
        // on.
        backend.drtFeedback += AppBackendStandIn.DrtFeedback(
            "POSITIVE", "Good trip", listOf(AppBackendStandIn.DrtFeedbackCategory("DRIVER", "Driver", mapOf("FRIENDLY" to "Friendly"))),
        )
        val context = ApplicationProvider.getApplicationContext<Application>()
        val resources = AndroidResources(context, BffStringResources(lazyOf(FileBackedStringsCache(context, GlobalScope)), context))
        // The view model as the app defines it; its route argument comes in as the screen's argument.
        startKoin { modules(module { single<GraphqlClient> { client }; single<ResourceProvider> { resources } }, drtModule, no.calvadex.app.AppModule().module) }
        // The "source" extra reaches the view model as its route argument and comes back as the
        // first element of the event.
        val intent = Intent(context, ComponentActivity::class.java).putExtra("source", "trip")
        val controller = Robolectric.buildActivity(ComponentActivity::class.java, intent).setup()
        // Each callback call adds one triple of source, sentiment and category.
        val events = mutableListOf<List<String>>()
        controller.get().setContent {
            TetTheme(darkTheme = false) {
                DemandResponsiveTransportFeedbackSelectCategoryScreen(onCategorySelected = { source, sentiment, category -> events += listOf(source, sentiment, category) }, onNavigateBack = {})
            }
        }
        fun shown() = nodes(controller.get().window.decorView)
        // Finds the first node whose text equals the string exactly, then climbs parents until one
        // has a click action; the !! throws if it reaches the root without one.
        fun click(text: String) {
            var node: SemanticsNode? = shown().first { it.text() == text }
            while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
            node!!.config[SemanticsActions.OnClick].action!!()
            shadowOf(Looper.getMainLooper()).idle()
        }
        await { shown().any { it.text() == "Good trip" } }

        // The categories show only once a sentiment is chosen.
        assertEquals(false, shown().any { it.text() == "Driver" })
        click("Good trip")
        click("Driver")
        await { events.isNotEmpty() }

        // Exactly one event, holding the intent's source and the keys "POSITIVE" and "DRIVER".
        assertEquals(listOf(listOf("trip", "POSITIVE", "DRIVER")), events)
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Polls for up to ten seconds, idling the main looper between 10 ms sleeps; it returns at the
     * deadline without failing, so the assertion after it reports the timeout.
     */
    private fun await(condition: () -> Boolean) {
        val until = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < until) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }
}
