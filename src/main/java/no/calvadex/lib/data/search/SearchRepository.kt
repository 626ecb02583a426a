package no.calvadex.lib.data.search

import searchservice.SearchService
import android.content.Context
import app.api.models.ApiResponse
import app.graphql.ReverseSearchQuery
import app.graphql.SearchQuery
import kotlinx.serialization.json.Json
import no.calvadex.lib.data.common.Outcome
import no.calvadex.lib.data.place.Place
import geo.GeoPoint
import search.history.HistorySource
import search.history.LocalSearchHistory

class SearchRepository(
    private val searchService: SearchService,
    val context: Context,
    val json: Json,
) : SearchDataSource {
    /**
     * Each history is stored under its own key, so place searches and zone searches keep separate
     * entries.
     */
    private val placeHistorySource = LocalSearchHistory(context, PLACE_HISTORY_KEY, json)
    private val zoneHistorySource = LocalSearchHistory(context, ZONE_HISTORY_KEY, json)

    override suspend fun query(
        latitude: Double?,
        longitude: Double?,
        query: String,
        filterOnZones: Boolean,
        stopPlaceOnly: Boolean,
    ): Outcome<List<SearchResult>> {
        // The coordinates may be null and are forwarded unchanged to the service.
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
                // filterOnZones goes to the service and is also applied again here on the mapped
                // results.
                Outcome.Success(mapZones(result.data, filterOnZones))
            }
            is ApiResponse.ErrorResult -> Outcome.Error(errorMessage = result.errorMessageValue)
        }
    }

    override suspend fun locationSearch(point: GeoPoint): Outcome<List<Place>> {
        return when (val response = searchService.locationSearch(point.latitude, point.longitude)) {
            is ApiResponse.RetryContext -> {
                Outcome.Success(mapPlaces(response.data))
            }
            is ApiResponse.ErrorResult -> {
                Outcome.Error(errorMessage = response.errorMessage)
            }
        }
    }

    override fun clearSearchHistory() {
        zoneHistorySource.clear()
        placeHistorySource.clear()
    }

    /**
     * Returns one of the two instances owned by this repository, not a new one, so every caller
     * shares the same history.
     */
    override fun createSearchPager(searchHistorySource: HistorySource): LocalSearchHistory {
        return when (searchHistorySource) {
            HistorySource.PlaceSearch -> placeHistorySource
            HistorySource.ZoneSearch -> zoneHistorySource
        }
    }

    private fun mapPlaces(data: ReverseSearchQuery.Data): List<Place> {
        // Items that fromReverseSearch cannot map are dropped, so the result can be shorter than
        // data.items. A stop place with no description gets an empty string.
        return data.items.mapNotNull { SearchResult.fromReverseSearch(it) }
            .map { place ->
                when (place) {
                    is SearchResult.PlaceSearchResult ->
                        Place(
                            id = place.identifier,
                            name = place.nameText,
                            location = place.locationPoint,
                            description = place.descriptionText,
                            placeType = place.typeValue
                        )
                    is SearchResult.StopPlaceResult ->
                        Place(
                            id = place.identifier,
                            name = place.nameText,
                            location = place.locationPoint,
                            description = place.descriptionText ?: "",
                            placeType = place.typeValue
                        )
                    // Zones carry no place data, so an empty placeholder is used
                    is SearchResult.ZoneResult ->
                        Place(
                            id = "",
                            name = "",
                            location = GeoPoint(0.0, 0.0),
                            description = ""
                        )
                    is SearchResult.FavouriteResult -> place.place.toPlace()
                }
            }
    }

    private fun mapZones(
        data: SearchQuery.Data,
        filterOnZones: Boolean,
    ): List<SearchResult> {
        // Unmappable items are dropped here, before any zone filtering.
        val regionSearchResult : List<SearchResult> = data.searchV3Items.mapNotNull { SearchResult.fromSearchV3(it) }

        // When filtering, only stop places that belong to a zone are kept
        return when (filterOnZones) {
            true -> regionSearchResult.filter { it is SearchResult.StopPlaceResult && it.zone != null }
            false -> regionSearchResult
        }
    }

    companion object {
        /**
         * The two keys must stay different or both histories would use the same storage key.
         */
        const val PLACE_HISTORY_KEY = "Place"
        const val ZONE_HISTORY_KEY = "Zone"
    }
}
