/*
 * Exercises SearchRepository wired to SearchService over a GraphQL client aimed at a locally
 * started AppBackendStandIn, with the Robolectric application context and the default Json. One
 * test runs a free-text search, a zone-filtered search and a position search, and compares the
 * result labels. Another checks that a query with no matches gives an empty success and that a
 * query to a stopped backend gives an error. The third covers the search history pagers, and no
 * backend is started for it.
 */
package no.calvadex.lib.data.search

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import appbackend.AppBackendStandIn
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import location2.GeoPoint
import no.calvadex.lib.api.StandInGraphqlClient
import no.calvadex.lib.data.common.Outcome
import no.calvadex.lib.data.place.Place
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import search.history.HistorySource
import search.history.SearchHistoryEntry
import searchservice.SearchService

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SearchRepositoryTest {
    /**
     * Turns each result into a comparable string: places by name, stop places by name plus zone
     * name (a missing zoneV2 prints as "null"), anything else by toString.
     */
    private fun SearchResult.label() = when (this) {
        is SearchResult.PlaceSearchResult -> name
        is SearchResult.StopPlaceResult -> "$name ${zoneV2?.name}"
        else -> toString()
    }

    @Test
    fun aTypedQueryFindsPlacesNearestFirstTheZoneSearchKeepsZonedStopsAndAPositionFindsTheNearest() = runBlocking {
        val backend = AppBackendStandIn(0).start()
        val repository = SearchRepository(SearchService(StandInGraphqlClient(backend.port)), ApplicationProvider.getApplicationContext(), Json)

        // With a position given and no zone filter, both matches come back, Station Road 1 before
        // Central Station 4, which the test name reads as nearest first.
        val found = repository.query(59.9201, 10.7601, "station", filterOnZones = false, stopPlaceOnly = false)
        assertEquals(listOf("Station Road 1", "Central Station 4"), (found as Outcome.Success).data.map { it.label() })
        // Without a position and with upper-case text, the stop is still found, so matching here
        // does not depend on letter case; with filterOnZones set, only the zoned stop result
        // remains.
        val zoned = repository.query(null, null, "STATION", filterOnZones = true, stopPlaceOnly = false)
        assertEquals(listOf("Central Station 4"), (zoned as Outcome.Success).data.map { it.label() })

        // locationSearch takes only a point, and the first of its results must be the museum lying
        // next to it.
        val nearest = repository.locationSearch(GeoPoint(59.9161, 10.7351)) as Outcome.Success
        assertEquals("City Museum", nearest.data.first().name)
        backend.stop()
    }

    @Test
    fun aQueryWithoutMatchesIsAnEmptySuccessAndAnUnreachableBackendAnError() = runBlocking {
        val backend = AppBackendStandIn(0).start()
        val repository = SearchRepository(SearchService(StandInGraphqlClient(backend.port)), ApplicationProvider.getApplicationContext(), Json)

        assertEquals(Outcome.Success(emptyList<SearchResult>()), repository.query(null, null, "nowhere", filterOnZones = false, stopPlaceOnly = false))
        backend.stop()
        // This query runs after backend.stop, so the request fails, and the failure must come back
        // as Outcome.Error instead of a thrown exception.
        assertTrue(repository.query(null, null, "station", filterOnZones = false, stopPlaceOnly = false) is Outcome.Error)
    }

    @Test
    fun placeAndZoneSearchesKeepSeparateHistoriesAndARepeatedPlaceMovesToTheFront() {
        // The client gets port 1 and nothing listens there; only history calls are made in this
        // test.
        val repository = SearchRepository(SearchService(StandInGraphqlClient(1)), ApplicationProvider.getApplicationContext(), Json)
        fun place(id: String) = Place(id, id, GeoPoint(59.9, 10.7))
        val places = repository.createSearchPager(HistorySource.PlaceSearch)
        // Adding a, b, a leaves two entries with a in front: a repeated place is moved to the
        // front rather than added twice.
        listOf("a", "b", "a").forEach { places.addEntry(SearchHistoryEntry.PlaceSearch(place(it), no.calvadex.lib.data.place.PlaceType.Address)) }

        assertEquals(listOf("a", "b"), places.getEntries().map { (it as SearchHistoryEntry.PlaceSearch).place.id })
        // The ZoneSearch history stays empty after the place entries, so each HistorySource keeps
        // its own list.
        assertEquals(emptyList<SearchHistoryEntry>(), repository.createSearchPager(HistorySource.ZoneSearch).getEntries())
        // Clearing through the repository also empties the pager created earlier, so getEntries
        // reads the current stored history on each call.
        repository.clearSearchHistory()
        assertEquals(emptyList<SearchHistoryEntry>(), places.getEntries())
    }
}
