/*
 * Each call builds its query, sends it on the one client and returns its ApiResponse, with no
 * state kept between calls.
 */
package searchservice

import app.api.models.ApiResponse
import app.graphql.ReverseSearchQuery
import app.graphql.SearchQuery
import com.apollographql.apollo.api.Optional
import no.calvadex.lib.api.GraphqlClient
import no.calvadex.lib.api.executeQuery

/** The search operations: a text search for places, stops and points of interest, and a search by position. */
class SearchService(
    private val apolloClient: GraphqlClient,
) {
    /**
     * A null latitude or longitude is sent as an absent variable, so the search can run without a
     * position. stopPlaceOnly is always present, and filterOnZones goes to the splitOnFareZones
     * variable.
     */
    suspend fun searchPlaces(
        latitude: Double?,
        longitude: Double?,
        query: String,
        filterOnZones: Boolean,
        stopPlaceOnly: Boolean,
    ): ApiResponse<SearchQuery.Data> =
        apolloClient.executeQuery(
            SearchQuery(
                latitude = Optional.presentIfNotNull(latitude),
                longitude = Optional.presentIfNotNull(longitude),
                query = query,
                filterStopPlaceOnly = Optional.present(stopPlaceOnly),
                splitOnFareZones = filterOnZones,
            ),
        )

    /**
     * Unlike searchPlaces, this query requires both coordinates.
     */
    suspend fun locationSearch(latitude: Double, longitude: Double): ApiResponse<ReverseSearchQuery.Data> =
        apolloClient.executeQuery(ReverseSearchQuery(latitude, longitude))
}
