/*
 * Checks that the favourites row lists a saved favourite before the add card, and that tapping the
 * card starts the search activity. The favourite is saved through the app's repository before the
 * content is composed. The test then polls the semantics of every compose root under the decor
 * view, advancing the main looper in steps, until the expected texts show. It then taps the card
 * and polls for the started activity.
 */
package no.calvadex.app.feature.peltalin.myspace.items.composable.favourites

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.compose.setContent
import androidx.compose.ui.Modifier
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
import location2.GeoPoint
import no.calvadex.app.MainApplication
import no.calvadex.app.feature.search.results.SearchActivity
import no.calvadex.app.feature.search.results.SearchActivityContract
import no.calvadex.lib.data.favourites.FavouritePlace
import no.calvadex.lib.data.favourites.FavouritePlaceRepository
import no.calvadex.lib.data.place.Place
import no.renbeto.android.crypto.FakeAndroidKeyStore
import no.renbeto.ds.themes.TetTheme
import org.junit.After
import org.junit.Assert.assertEquals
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
class MySpaceFavouritesContentTest {
    private val backend = AppBackendStandIn().start()

    @After
    fun tearDown() {
        stopKoin()
        backend.stop()
        WorkManagerImpl.setDelegate(null)
    }

    /**
     * Collects every semantics node from each compose root found by walking the view tree; views
     * that are neither compose roots nor groups add nothing.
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
     * A node's text values joined with commas, or empty when it has none.
     */
    private fun text(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text).orEmpty().joinToString { it.text }

    @Test
    fun theSavedFavouritesShowAboveTheAddCardWhichOpensTheSearch() {
        FakeAndroidKeyStore.install()
        WorkManagerImpl.setDelegate(null)
        // This first access creates the lazily loaded application and its Koin graph, which
        // supplies the repository.
        val app = ApplicationProvider.getApplicationContext<MainApplication>()
        val repository = GlobalContext.get().get<FavouritePlaceRepository>()
        // Saved before the content is set; the polling below waits for it to appear.
        runBlocking { repository.saveFavouritePlace(FavouritePlace.create(Place("a", "Home Street 1", GeoPoint(59.9, 10.7))), null) }

        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        controller.get().setContent {
            TetTheme(darkTheme = false) {
                MySpaceFavouritesContent(modifier = Modifier, searchActivityLauncher = rememberLauncherForActivityResult(SearchActivityContract()) {})
            }
        }
        val root = controller.get().window.decorView
        // Order matters: the assertion expects the favourite's name before the add card's title in
        // tree order.
        val shown = listOf("Home Street 1", app.getString(no.calvadex.app.R.string.my_space_add_favourites_title))
        // Up to 100 rounds. Each round whose check fails advances the main looper by 100 ms and
        // sleeps 50 ms; once the check holds, the remaining rounds do nothing.
        repeat(100) {
            // distinct drops repeats, so a text found on more than one node is counted once.
            if (nodes(root).map(::text).filter { it in shown }.distinct() != shown) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                Thread.sleep(50)
            }
        }
        assertEquals(shown, nodes(root).map(::text).filter { it in shown }.distinct())

        // shown[1] is the add card's title; from its node the loop climbs to the clickable
        // ancestor.
        var card: SemanticsNode? = nodes(root).first { text(it) == shown[1] }
        while (card!!.config.getOrNull(SemanticsActions.OnClick) == null) card = card.parent
        card.config[SemanticsActions.OnClick].action!!()
        // Robolectric records started activities on the application shadow; nextStartedActivity
        // takes the next one, or null when there is none.
        var started = shadowOf(app).nextStartedActivity
        repeat(100) {
            if (started == null) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                Thread.sleep(50)
                started = shadowOf(app).nextStartedActivity
            }
        }
        // Only the target class name is compared.
        assertEquals(SearchActivity::class.java.name, started?.component?.className)
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
