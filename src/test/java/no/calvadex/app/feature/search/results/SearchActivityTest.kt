/*
 * Drives SearchActivity end to end under Robolectric. A Koin graph is built from searchModule plus
 * bindings written in the test, which point the search and favourites repositories at an
 * AppBackendStandIn. The activity is then launched through SearchActivityContract, a query is
 * typed into the Compose text field through its semantics actions, and the first matching result
 * is clicked. The result the activity sets is parsed back through the same contract. The backend
 * starts when the test instance is created, and tearDown stops it along with Koin, so each test
 * owns exactly one Koin context.
 */
package no.calvadex.app.feature.search.results

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.compose.search.SearchField
import app.compose.search.SearchTab
import appbackend.AppBackendStandIn
import java.lang.reflect.Proxy
import java.time.Duration
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.serialization.json.Json
import no.calvadex.app.common.android.AndroidResources
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.app.common.android.stringbff.BffStringRepository
import no.calvadex.app.common.android.stringbff.BffStringResources
import no.calvadex.app.common.location.AndroidLocationManager
import no.calvadex.app.common.location.AppLocationManager
import no.calvadex.app.feature.search.searchModule
import no.calvadex.core.analytics.AnalyticsClient
import no.calvadex.lib.api.StandInGraphqlClient
import no.calvadex.lib.api.service.favourites.FavouritesGraphQlService
import no.calvadex.lib.data.authentication.LoginState
import no.calvadex.lib.data.authentication.LoginStateProvider
import no.calvadex.lib.data.common.Outcome
import no.calvadex.lib.data.database.FavouritesAppDatabase
import no.calvadex.lib.data.favourites.FavouritePlaceRepository
import no.calvadex.lib.data.favourites.FavouritesRepository
import no.calvadex.lib.data.search.SearchRepository
import no.calvadex.lib.data.stringres.model.BFFStrings
import no.calvadex.lib.util.deviceinfo.DeviceInfo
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
import org.robolectric.annotation.Config
import searchservice.SearchService

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SearchActivityTest {
    /**
     * Started at construction, so each test instance gets its own running backend; clients built
     * in the test read its port, and tearDown stops it.
     */
    private val backend = AppBackendStandIn(0).start()

    @After
    fun tearDown() {
        // Koin is global; stopping it lets the next test call startKoin again instead of failing
        // on an already-started context.
        stopKoin()
        backend.stop()
    }

    /**
     * Collects every semantics node under a view tree, depth first, into one shared list. Each
     * Compose root is walked through its unmerged tree, so nodes that merging would fold into a
     * parent stay separate entries, and each ViewGroup is recursed into child by child. Plain leaf
     * views add nothing, and the list may hold nodes from several Compose roots in visit order.
     */
    private fun nodes(view: View, out: MutableList<SemanticsNode> = mutableListOf()): List<SemanticsNode> {
        if (view is ViewRootForTest) {
            fun walk(node: SemanticsNode) { out += node; node.children.forEach(::walk) }
            walk(view.semanticsOwner.unmergedRootSemanticsNode)
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) nodes(view.getChildAt(i), out)
        return out
    }

    @Test
    fun aTypedQueryListsTheStandInsPlacesAndTheChosenOneIsReturnedToTheCaller() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val client = StandInGraphqlClient(backend.port)
        val strings = object : BffStringRepository {
            override suspend fun updateStrings(strings: BFFStrings) = Unit
            override fun observeStrings() = MutableStateFlow(BFFStrings(0, emptyMap()))
            override fun getVersion() = 0
        }
        val signedOut = object : LoginStateProvider {
            override fun getLoginState(): LoginState = throw UnsupportedOperationException()
            override fun isAuthenticated() = false
        }
        val online = object : DeviceInfo {
            override fun isAvailable() = true
            override fun isSupported() = true
            override fun observeEnabled() = flowOf(true)
            override suspend fun refresh() = Unit
        }
        // In-memory, so favourites start empty and disappear with the test.
        val database = Room.inMemoryDatabaseBuilder(app, FavouritesAppDatabase::class.java).build()
        startKoin {
            modules(
                searchModule,
                module {
                    // String lookups go through BffStringResources backed by a repository
                    // reporting version 0 and an empty string map.
                    single<ResourceProvider> { AndroidResources(app, BffStringResources(lazyOf(strings), app)) }
                    // Search and favourites both reach the backend through the same GraphQL
                    // client.
                    single { SearchRepository(SearchService(client), app, Json) }
                    // signedOut reports unauthenticated and throws if asked for the full login
                    // state, so any favourites path that needs it fails the test.
                    single<FavouritePlaceRepository> { FavouritesRepository(FavouritesGraphQlService(client), database.favouritesDao(), signedOut) }
                    single<AppLocationManager> { AndroidLocationManager(app) }
                    single<DeviceInfo> { online }
                    // A dynamic proxy implementing AnalyticsClient, whose every call returns null.
                    single { Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AnalyticsClient::class.java)) { _, _, _ -> null } as AnalyticsClient }
                },
            )
        }
        val contract = SearchActivityContract()
        // Building the intent through the contract keeps its extras in the form SearchActivity
        // reads; the tag "to" must come back unchanged in the result.
        val intent = contract.createIntent(
            app,
            SearchParameters(SearchTab.TripTab, SearchField.To, "To", tag = "to", features = emptySet(), selectedFrom = null),
        )
        // setup() runs create, start, post-create, resume and visible, so the Compose content is
        // attached before the first idle().
        val activity = Robolectric.buildActivity(SearchActivity::class.java, intent).setup().get()
        val root = activity.window.decorView
        // Advances the paused main looper by 200 ms of Robolectric's clock, running every task due
        // in that window.
        fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        idle()

        // Types by invoking the SetText action of the first node that offers one, so the search
        // field must be the first editable node in the tree.
        nodes(root).first { it.config.getOrNull(SemanticsActions.SetText) != null }
            .config[SemanticsActions.SetText].action!!(AnnotatedString("station"))
        var found: SemanticsNode? = null
        // Polls up to 100 times; each round advances the looper and sleeps 50 ms of real time so
        // the network reply can arrive. Once a node whose content description starts with Central
        // Station is found, later rounds do nothing, so the wait tops out at about 100 × 50 ms = 5
        // s of sleep plus looper work.
        repeat(100) {
            if (found == null) {
                idle()
                Thread.sleep(50)
                found = nodes(root).firstOrNull { node ->
                    node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().any { it.startsWith("Central Station") }
                }
            }
        }
        // found!! fails the test if no match appeared within the polls; the click on the result is
        // what should make the activity set its result.
        found!!.config[SemanticsActions.OnClick].action!!()
        idle()

        // Robolectric's shadow keeps the code and intent passed to setResult, and the contract
        // turns them into an Outcome; any outcome other than Success makes the cast on the next
        // line fail.
        val result = contract.parseResult(shadowOf(activity).resultCode, shadowOf(activity).resultIntent)
        val chosen = (result as Outcome.Success).data
        // The tag round trip and the chosen place's name and stop-place flag are compared as one
        // list, so a failure shows all three together.
        assertEquals(listOf("to", "Central Station", true), listOf(chosen.tag, chosen.selectionItem.place?.name, chosen.selectionItem.place?.isStopPlace))
    }
}
