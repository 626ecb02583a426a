/*
 * Tests SearchViewModel directly, without an activity, wired to real repositories that reach an
 * AppBackendStandIn over GraphQL and to a fresh in-memory favourites database. The first test
 * follows the view state through a matching query, an unmatched one and a cleared query. The
 * second seeds search history before any view model exists, then reads the initial results for the
 * trip and departures tabs. State that depends on network calls is awaited by polling uiState
 * while pumping the main looper, and each test starts and stops its own backend.
 */
package no.calvadex.app.feature.search.results

import android.app.Application
import android.os.Looper
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.compose.search.SearchField
import app.compose.search.SearchTab
import appbackend.AppBackendStandIn
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.serialization.json.Json
import location2.GeoPoint
import no.calvadex.app.common.android.AndroidResources
import no.calvadex.app.common.android.stringbff.BffStringRepository
import no.calvadex.app.common.android.stringbff.BffStringResources
import no.calvadex.app.common.location.AndroidLocationManager
import no.calvadex.app.feature.search.results.list.SearchResultListItem
import no.calvadex.lib.api.StandInGraphqlClient
import no.calvadex.lib.api.service.favourites.FavouritesGraphQlService
import no.calvadex.lib.data.authentication.LoginState
import no.calvadex.lib.data.authentication.LoginStateProvider
import no.calvadex.lib.data.database.FavouritesAppDatabase
import no.calvadex.lib.data.favourites.FavouritesRepository
import no.calvadex.lib.data.place.Place
import no.calvadex.lib.data.place.PlaceType
import no.calvadex.lib.data.search.SearchRepository
import no.calvadex.lib.data.stringres.model.BFFStrings
import no.calvadex.lib.util.deviceinfo.DeviceInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import search.history.HistorySource
import search.history.SearchHistoryEntry
import searchservice.SearchService

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SearchViewModelTest {
    /**
     * Every availability and enabled check answers true, and refresh does nothing.
     */
    private object Online : DeviceInfo {
        override fun isAvailable() = true
        override fun isSupported() = true
        override fun observeEnabled() = flowOf(true)
        override suspend fun refresh() = Unit
    }

    /**
     * Reports signed out; getLoginState throws, so any path that needs the full login state fails
     * the test.
     */
    private object SignedOut : LoginStateProvider {
        override fun getLoginState(): LoginState = throw UnsupportedOperationException()
        override fun isAuthenticated() = false
    }

    /**
     * Reports version 0 and an empty string map, and ignores updates.
     */
    private object NoDownloadedStrings : BffStringRepository {
        override suspend fun updateStrings(strings: BFFStrings) = Unit
        override fun observeStrings() = MutableStateFlow(BFFStrings(0, emptyMap()))
        override fun getVersion() = 0
    }

    /**
     * Checks uiState up to 100 times, pumping the main looper and sleeping 50 ms each time done is
     * false; once done holds, the remaining rounds do nothing. It returns the last state whether
     * or not done became true, so the caller's assertion reports the mismatch instead of a
     * timeout.
     */
    private fun SearchViewModel.awaitState(done: (SearchViewState) -> Boolean): SearchViewState {
        repeat(100) {
            if (!done(uiState.value)) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(50)
            }
        }
        return uiState.value
    }

    @Test
    fun aTypedQueryListsTheMatchesAnUnknownOneShowsZeroResultsAndAnEmptyQueryShowsTheEmptyState() {
        val backend = AppBackendStandIn(0).start()
        val app = ApplicationProvider.getApplicationContext<Application>()
        val client = StandInGraphqlClient(backend.port)
        val database = Room.inMemoryDatabaseBuilder(app, FavouritesAppDatabase::class.java).build()
        val viewModel = SearchViewModel(
            SearchRepository(SearchService(client), app, Json),
            FavouritesRepository(FavouritesGraphQlService(client), database.favouritesDao(), SignedOut),
            AndroidLocationManager(app),
            AndroidResources(app, BffStringResources(lazyOf(NoDownloadedStrings), app)),
            Online,
            SearchParameters(SearchTab.TripTab, SearchField.From, "From", features = emptySet(), selectedFrom = null),
        )
        // Before any event the view model is in its empty non-search state.
        assertEquals(true, viewModel.uiState.value.showEmptyNonSearchState)

        // The query is answered through SearchRepository's network call, so the result list fills
        // asynchronously.
        viewModel.onEvent(SearchIntent.QueryChanged("station"))
        val found = viewModel.awaitState { it.searchResults.isNotEmpty() }
        // Compared as sets, so the order the backend returns is not checked; items of any other
        // subtype fall back to toString and would make the sets differ.
        assertEquals(
            setOf("Station Road 1", "Central Station"),
            found.searchResults.map {
                when (it) {
                    is SearchResultListItem.AddressOrPoiSearchResultListItem -> it.title
                    is SearchResultListItem.StopPlaceSearchResultListItem -> it.title
                    else -> it.toString()
                }
            }.toSet(),
        )

        // A query with no matches must switch to the zero-results state rather than keep the
        // previous list.
        viewModel.onEvent(SearchIntent.QueryChanged("nowhere"))
        assertEquals(true, viewModel.awaitState { it.showZeroResultsState }.showZeroResultsState)
        // ClearQuery is checked without waiting, so it must update the state synchronously, back
        // to the empty state with a blank field.
        viewModel.onEvent(SearchIntent.ClearQuery)
        assertEquals(listOf(true, ""), viewModel.uiState.value.let { listOf(it.showEmptyNonSearchState, it.prefilledSearchFieldValue) })
        backend.stop()
    }

    @Test
    fun withNothingTypedTheCallersHistoryIsListedNewestFirstAndTheDeparturesTabListsItsStopsOnly() {
        val backend = AppBackendStandIn(0).start()
        val app = ApplicationProvider.getApplicationContext<Application>()
        val client = StandInGraphqlClient(backend.port)
        val database = Room.inMemoryDatabaseBuilder(app, FavouritesAppDatabase::class.java).build()
        val repository = SearchRepository(SearchService(client), app, Json)
        // History is written through the same repository instance the view models get, before they
        // are built, so their very first state can include it; the stop place is added first and
        // the address second.
        repository.createSearchPager(HistorySource.PlaceSearch).apply {
            addEntry(SearchHistoryEntry.StopPlace(Place("NSR:StopPlace:2", "Harbour Square", GeoPoint(59.91, 10.73), isStopPlace = true, placeType = PlaceType.StopPlace), emptyList()))
            addEntry(SearchHistoryEntry.PlaceSearch(Place("ADDR:1", "Station Road 1", GeoPoint(59.92, 10.76)), PlaceType.Address))
        }
        // Builds a view model for one tab and reads its results at once, without awaiting, so the
        // history must already be in the initial state; items are mapped to titles as in the first
        // test.
        fun blankSearch(tab: SearchTab) = SearchViewModel(
            repository,
            FavouritesRepository(FavouritesGraphQlService(client), database.favouritesDao(), SignedOut),
            AndroidLocationManager(app),
            AndroidResources(app, BffStringResources(lazyOf(NoDownloadedStrings), app)),
            Online,
            SearchParameters(tab, SearchField.From, "From", features = emptySet(), selectedFrom = null),
        ).uiState.value.searchResults.map {
            when (it) {
                is SearchResultListItem.AddressOrPoiSearchResultListItem -> it.title
                is SearchResultListItem.StopPlaceSearchResultListItem -> it.title
                else -> it.toString()
            }
        }
        // Trip tab: both entries, the address added last coming first.
        assertEquals(listOf("Station Road 1", "Harbour Square"), blankSearch(SearchTab.TripTab))
        // Departures tab: only the stop place; the address entry is left out.
        assertEquals(listOf("Harbour Square"), blankSearch(SearchTab.DeparturesTab))
        backend.stop()
    }
}
