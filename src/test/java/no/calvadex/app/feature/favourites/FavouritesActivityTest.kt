/*
 * Drives FavouritesActivity end to end. Each test starts global Koin with AppModule plus a module
 * supplying an in-memory DAO, a login provider with a fixed signed-in flag, empty strings,
 * null-answering analytics and repositories over a chosen GraphqlClient. It launches the activity
 * on a JSON-encoded FavouritesRoute, clicks the first semantics node a predicate picks, then polls
 * the DAO until something is saved. The signed-out case uses a client Proxy that returns null from
 * every call. The signed-in cases use StandInGraphqlClient against a backend started and stopped
 * inside the test. tearDown stops Koin because startKoin fails while a global context is already
 * running.
 */
package no.calvadex.app.feature.favourites

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import api.TransitRepository
import appbackend.AppBackendStandIn
import appbackend.AppBackendStandIn.StopLine
import appbackend.AppBackendStandIn.StopPlace
import appbackend.AppBackendStandIn.StopQuay
import java.lang.reflect.Proxy
import java.time.Duration
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import location2.GeoPoint
import no.calvadex.app.AppModule
import no.calvadex.app.common.android.AndroidResources
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.app.common.android.stringbff.BffStringRepository
import no.calvadex.app.common.android.stringbff.BffStringResources
import no.calvadex.core.analytics.AnalyticsClient
import no.calvadex.core.analytics.AnalyticsConfig
import no.calvadex.lib.api.GraphqlClient
import no.calvadex.lib.api.StandInGraphqlClient
import no.calvadex.lib.api.service.favourites.FavouritesGraphQlService
import no.calvadex.lib.data.authentication.LoginState
import no.calvadex.lib.data.authentication.LoginStateProvider
import no.calvadex.lib.data.database.FavouritesAppDatabase
import no.calvadex.lib.data.favourites.FavouritePlace
import no.calvadex.lib.data.favourites.FavouritePlaceEntityV2
import no.calvadex.lib.data.favourites.FavouritePlaceRepository
import no.calvadex.lib.data.favourites.FavouritesRepository
import no.calvadex.lib.data.place.Place
import no.calvadex.lib.data.stringres.model.BFFStrings
import no.calvadex.lib.data.travel.TravelRepository
import no.calvadex.lib.data.travel.TravelRepositoryImpl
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
class FavouritesActivityTest {
    /**
     * Builds a Proxy of T whose every method returns null.
     */
    private inline fun <reified T> none(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    /**
     * Runs after each test, even a failing one, so the next test's startKoin finds no global
     * context left behind.
     */
    @After
    fun tearDown() {
        stopKoin()
    }

    /**
     * Collects nodes into one shared list. Both checks run independently, so a Compose root that
     * is also a ViewGroup adds its unmerged semantics tree and then its child views' nodes.
     */
    private fun nodes(view: View, out: MutableList<SemanticsNode> = mutableListOf()): List<SemanticsNode> {
        if (view is ViewRootForTest) {
            fun walk(node: SemanticsNode) { out += node; node.children.forEach(::walk) }
            walk(view.semanticsOwner.unmergedRootSemanticsNode)
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) nodes(view.getChildAt(i), out)
        return out
    }

    /**
     * Matches a clickable node whose own Text, or the Text of a direct child, equals the label
     * exactly. Grandchildren are not checked, and partial matches do not count.
     */
    private fun named(button: String): (SemanticsNode) -> Boolean = { node ->
        node.config.getOrNull(SemanticsActions.OnClick) != null &&
            (node.config.getOrNull(SemanticsProperties.Text).orEmpty() + node.children.flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() })
                .any { it.text == button }
    }

    /** Opens FavouritesActivity on [route], presses the first node [press] picks and returns the favourites the database then holds. */
    private fun saveThroughFavouritesActivity(route: FavouritesRoute, press: (SemanticsNode) -> Boolean, signedIn: Boolean, client: GraphqlClient): List<FavouritePlaceEntityV2> {
        // Every call builds its own DAO, login provider and Koin graph, so no state carries from
        // one test to the next.
        val app = ApplicationProvider.getApplicationContext<Application>()
        // allowMainThreadQueries lifts Room's check that throws for queries on the main thread,
        // where both the activity and this helper's DAO reads run.
        val dao = Room.inMemoryDatabaseBuilder(app, FavouritesAppDatabase::class.java).allowMainThreadQueries().build().favouritesDao()
        val login = object : LoginStateProvider {
            override fun getLoginState(): LoginState = throw UnsupportedOperationException()
            override fun isAuthenticated() = signedIn
        }
        val strings = object : BffStringRepository {
            override suspend fun updateStrings(strings: BFFStrings) = Unit
            override fun observeStrings() = MutableStateFlow(BFFStrings(0, emptyMap()))
            override fun getVersion() = 0
        }
        startKoin {
            modules(
                AppModule().module,
                module {
                    single<ResourceProvider> { AndroidResources(app, BffStringResources(lazyOf(strings), app)) }
                    single<FavouritePlaceRepository> { FavouritesRepository(FavouritesGraphQlService(client), dao, login) }
                    single<LoginStateProvider> { login }
                    single<TravelRepository> { TravelRepositoryImpl(TransitRepository(client), login) }
                    single { none<AnalyticsClient>() }
                    single { none<AnalyticsConfig>() }
                },
            )
        }
        // The route travels as JSON text in the START_DESTINATION_KEY extra.
        val intent = Intent(app, FavouritesActivity::class.java)
            .putExtra(FavouritesActivity.START_DESTINATION_KEY, Json.encodeToString(FavouritesRoute.serializer(), route))
        val controller = Robolectric.buildActivity(FavouritesActivity::class.java, intent).setup()
        val activity = controller.get()
        // idleFor advances the paused main looper's clock by 200 ms and runs tasks due by then.
        // Delayed posts therefore run, which a plain idle() would leave waiting.
        fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))

        var save: SemanticsNode? = null
        // Up to 100 rounds, each with 200 ms of looper time and 50 ms of real sleep, until the
        // predicate finds a node. Rounds after a match do nothing.
        repeat(100) {
            if (save == null) {
                idle()
                Thread.sleep(50)
                save = nodes(activity.window.decorView).firstOrNull(press)
            }
        }
        // Throws via !! if no node matched in time; otherwise the node's click action is invoked
        // directly.
        save!!.config[SemanticsActions.OnClick].action!!()
        var saved = emptyList<FavouritePlaceEntityV2>()
        // Polls the DAO the same way until the first non-empty list appears. If nothing is saved,
        // the empty list is returned and the caller's assertion fails.
        repeat(100) {
            if (saved.isEmpty()) {
                idle()
                Thread.sleep(50)
                saved = runBlocking { dao.getAllList() }
            }
        }
        // Compose's global snapshot notices go through the main looper, which is cleared after each test: the activity
        // is closed (its view models with it) and the looper run dry, so no notice is left pending for the next test.
        controller.pause().stop().destroy()
        idle()
        return saved
    }

    @Test
    fun aSignedOutUsersAddressChosenInSearchIsSavedOnTheDevice() {
        // Signed out, with a client whose every call returns null, so the expected row can only
        // come from the device-side save.
        val place = FavouritePlace.create(Place("a", "Home Street 1", GeoPoint(59.9, 10.7)))
        assertEquals(listOf("Home Street 1"), saveThroughFavouritesActivity(FavouritesRoute.AddressFavourite(place, FavouriteAction.ADD), named("Save"), false, none()).map { it.place.name })
    }

    @Test
    fun aSignedInUsersStopIsSavedOnTheServerAndItsListCachedOnTheDevice() {
        // try/finally stops the backend even when the assertion fails.
        val backend = AppBackendStandIn(0).start()
        try {
            val stop = FavouritePlace.create(Place("NSR:StopPlace:1", "Central Station", GeoPoint(59.9111, 10.7503), isStopPlace = true))
            val saved = saveThroughFavouritesActivity(FavouritesRoute.StopPlaceFavourite(stop, FavouriteAction.ADD), named("Save favourite"), true, StandInGraphqlClient(backend.port))
            assertEquals(listOf("Central Station"), saved.map { it.place.name })
        } finally {
            backend.stop()
        }
    }

    @Test
    fun aSignedInUsersLineSwitchedOnIsSavedOnTheServerAsAFavouriteLine() {
        val backend = AppBackendStandIn(0).start()
        try {
            // Seeds the backend with one stop holding one quay that serves one line, L:31, so the
            // toggle screen has exactly one switch.
            backend.stopPlaces += StopPlace("NSR:StopPlace:1", "Central Station", 59.9111, 10.7503, listOf(StopQuay("Q:bus", "2", "Bus", listOf(StopLine("L:31", "31", "Fornebu", 15)))))
            val stop = FavouritePlace.create(Place("NSR:StopPlace:1", "Central Station", GeoPoint(59.9111, 10.7503), isStopPlace = true))
            // This route takes the place as a JSON string rather than as a FavouritePlace object.
            val route = FavouritesRoute.ToggleLineFavourites(Json.encodeToString(FavouritePlace.serializer(), stop), FavouriteAction.ADD)
            // Picks the first node with a ToggleableState, which is the only line switch here.
            val saved = saveThroughFavouritesActivity(route, { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }, true, StandInGraphqlClient(backend.port))
            // single() requires exactly one saved place. Its lines, flattened across all quays,
            // must be just L:31 marked as a favourite line.
            assertEquals(listOf("L:31" to true), saved.single().quays.flatMap { it.lines }.map { it.line.id to it.isFavoriteLine })
        } finally {
            backend.stop()
        }
    }
}
