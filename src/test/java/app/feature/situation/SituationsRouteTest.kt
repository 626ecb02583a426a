/*
 * Launches HomeScreenActivity through a navigation deep link to the Situations route and checks
 * that the screen shows a situation's title and description. The situation is seeded into the
 * backend and fetched back through the app's SituationRepository, so it is in the app's own model.
 * It is then serialized to JSON and placed in the route's bundle together with an analytics
 * source. Texts are read by walking the views down to the Compose roots and collecting Text from
 * every semantics node.
 */
package app.feature.situation

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.NavController
import androidx.navigation.serialization.generateHashCode
import androidx.test.core.app.ApplicationProvider
import androidx.work.impl.WorkManagerImpl
import appbackend.AppBackendStandIn
import java.time.Duration
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import no.calvadex.app.MainApplication
import no.calvadex.app.feature.home.HomeScreenActivity
import no.calvadex.app.feature.home.RootRoute
import no.calvadex.app.feature.situation.SituationAnalyticsSource
import no.calvadex.lib.data.situation.SituationRepository
import no.renbeto.android.crypto.FakeAndroidKeyStore
import org.json.JSONArray
import org.json.JSONObject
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
@Config(application = MainApplication::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class SituationsRouteTest {
    // the app's backend, where graphql_base_url points
    private val backend = AppBackendStandIn().start()

    /**
     * Stopping Koin and clearing the WorkManager delegate after each test keeps the next
     * application start from finding them left over. The backend is shut down too.
     */
    @After
    fun tearDown() {
        stopKoin()
        backend.stop()
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun theSituationsRouteOpensOnHomeAndShowsTheSituationsHandedToIt() {
        // The JSON mirrors a LegacySituation as the backend returns it, with explicit nulls and an
        // empty links array.
        backend.situations += JSONObject().put("__typename", "LegacySituation").put("id", "S1").put("type", "LEGACY").put("superseded", false)
            .put("validTo", JSONObject.NULL).put("legacyTitle", "Metro closed").put("legacyDescription", "No trains today").put("legacyAdvice", JSONObject.NULL)
            .put("reportType", "INCIDENT").put("legacySeverity", "SEVERE").put("legacyInfoLinks", JSONArray())
        // Installed, together with the WorkManager reset, before the lazily created application
        // starts.
        FakeAndroidKeyStore.install()
        WorkManagerImpl.setDelegate(null)
        // Touching the context creates MainApplication, which starts the Koin graph read on the
        // next line.
        ApplicationProvider.getApplicationContext<MainApplication>()
        // the global situations, as the app fetches them, carried in the route as its callers carry them
        val situations = runBlocking { GlobalContext.get().get<SituationRepository>().getSituations()!!.getOrNull()!! }
        // The keys are the route's argument names. The situations travel as a JSON string and the
        // source as a Serializable enum.
        val route = Bundle().apply {
            putString("situations", Json.encodeToString(situations))
            putSerializable("analyticsSource", SituationAnalyticsSource.HOME_SCREEN)
        }
        // opened as a navigation deep link names it: the home graph, then the route's destination
        val intent = Intent(ApplicationProvider.getApplicationContext(), HomeScreenActivity::class.java)
            .putExtra(NavController.KEY_DEEP_LINK_IDS, intArrayOf(0, RootRoute.Situations.serializer().generateHashCode()))
            .putExtra(NavController.KEY_DEEP_LINK_EXTRAS, route)
        // setup drives the activity to resumed, so navigation handles the deep-link extras.
        val controller = Robolectric.buildActivity(HomeScreenActivity::class.java, intent).setup()
        // 500 ms of main-looper time lets navigation and composition finish before the texts are
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        val shown = texts(controller.get().window.decorView)
        // The message lists every text found, so a failure shows what was on screen.
        assertTrue(shown.toString(), "Metro closed" in shown && "No trains today" in shown)
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Reads the merged semantics tree, where the texts of merged descendants appear on their
     * merging node.
     */
    private fun texts(view: View): List<String> = when (view) {
        is ViewRootForTest -> {
            val out = mutableListOf<SemanticsNode>()
            fun walk(node: SemanticsNode) { out += node; node.children.forEach(::walk) }
            walk(view.semanticsOwner.rootSemanticsNode)
            out.flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { text -> text.text } }
        }
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
