/*
 * Wraps SearchService calls and local search history behind Outcome results. query forwards its
 * arguments to searchPlaces, and locationSearch forwards a point's coordinates. Each maps a
 * RetryContext response's data into SearchResult or Place lists, and maps an ErrorResult into
 * Outcome.Error with its message. Two LocalSearchHistory stores, keyed "Place" and "Zone", are
 * created with the repository and shared by createSearchPager and clearSearchHistory.
 */
package no.calvadex.lib.data.search

import searchservice.SearchService
import android.content.Context
import app.api.models.ApiResponse
import app.graphql.ReverseSearchQuery
import app.graphql.SearchQuery
import kotlinx.serialization.json.Json
import no.calvadex.lib.data.common.Outcome
import no.calvadex.lib.data.place.Place
import location2.GeoPoint
import search.history.HistorySource
import search.history.LocalSearchHistory
import search.history.SearchFlow

class SearchRepository(
    private val searchService: SearchService,
    val context: Context,
    val json: Json,
) {
    /**
     * Both history stores are built once per repository from the same Context and Json, and only
     * the key tells place history from zone history.
     */
    private val placeHistorySource = LocalSearchHistory(context, PLACE_HISTORY_KEY, json)
    private val zoneHistorySource = LocalSearchHistory(context, ZONE_HISTORY_KEY, json)

    /**
     * Nullable coordinates go to searchPlaces unchanged; filterOnZones is sent to the service and
     * is also reused afterwards to narrow the mapped results.
     */
    suspend fun query(
        latitude: Double?,
        longitude: Double?,
        query: String,
        filterOnZones: Boolean,
        stopPlaceOnly: Boolean,
    ): Outcome<List<SearchResult>> {
        // The when branches on the response type, and data is read only in the RetryContext
        // branch.
        return when (
            val result =
                searchService.searchPlaces(
                    latitude,
                    longitude,
                    query,
                    filterOnZones,
                    stopPlaceOnly
                )
        ) {
            is ApiResponse.RetryContext -> {
                Outcome.Success(mapZones(result.data, filterOnZones))
            }
            is ApiResponse.ErrorResult -> Outcome.Error(errorMessage = result.errorMessageValue)
        }
    }

    /**
     * Reverse search by coordinates; results go through mapPlaces, so zone entries also come back
     * as empty placeholder places.
     */
    suspend fun locationSearch(point: GeoPoint): Outcome<List<Place>> {
        return when (val response = searchService.locationSearch(point.latitude, point.longitude)) {
            is ApiResponse.RetryContext -> {
                Outcome.Success(mapPlaces(response.data))
            }
            is ApiResponse.ErrorResult -> {
                Outcome.Error(errorMessage = response.errorMessageValue)
            }
        }
    }

    /**
     * Empties both stores, so place and zone history are removed together.
     */
    fun clearSearchHistory() {
        zoneHistorySource.clear()
        placeHistorySource.clear()
    }

    /**
     * Returns the existing history store for the given source as the SearchFlow, so repeated calls
     * with the same source get the same instance.
     */
    fun createSearchPager(searchHistorySource: HistorySource): SearchFlow {
        return when (searchHistorySource) {
            HistorySource.PlaceSearch -> placeHistorySource
            HistorySource.ZoneSearch -> zoneHistorySource
        }
    }

    private fun mapPlaces(data: ReverseSearchQuery.Data): List<Place> {
        // Items that parseSearchModel cannot map are dropped, so the result can be shorter than
        // data.reverseSearch_v3. A stop place with no description gets an empty string.
        return data.reverseSearch_v3.mapNotNull { SearchResult.parseSearchModel(it) }
            .map { place ->
                when (place) {
                    is SearchResult.PlaceSearchResult ->
                        Place(
                            id = place.id,
                            name = place.name,
                            location = place.location,
                            description = place.description,
                            placeType = place.type
                        )
                    is SearchResult.StopPlaceResult ->
                        Place(
                            id = place.id,
                            name = place.name,
                            location = place.location,
                            description = place.description ?: "",
                            placeType = place.type
                        )
                    // Zones carry no place data, so an empty placeholder is used
                    is SearchResult.ZoneResult ->
                        Place(
                            id = "",
                            name = "",
                            location = GeoPoint(0.0, 0.0),
                            description = ""
                        )
                    is SearchResult.FavouriteResult -> place.favouritePlace.place
                }
            }
    }

    /**
     * Parses search_v3 with parseSearchResponse and drops entries it returns null for. For
     * example, with filterOnZones true, a place result and a stop place without zoneV2 are both
     * removed, leaving only stop places that have a zone.
     */
    private fun mapZones(
        data: SearchQuery.Data,
        filterOnZones: Boolean,
    ): List<SearchResult> {
        val regionSearchResult : List<SearchResult> = data.search_v3.mapNotNull { SearchResult.parseSearchResponse(it) }

        // When filtering, only stop places that belong to a zone are kept
        return when (filterOnZones) {
            true -> regionSearchResult.filter { it is SearchResult.StopPlaceResult && it.zoneV2 != null }
            false -> regionSearchResult
        }
    }

    /**
     * Keys passed to LocalSearchHistory to keep the two stores apart.
     */
    companion object {
        const val PLACE_HISTORY_KEY = "Place"
        const val ZONE_HISTORY_KEY = "Zone"
    }
}
