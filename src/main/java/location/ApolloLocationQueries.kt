package location

import app.graphql.CurrentZoneQuery
import app.graphql.NearbyQuery
import app.graphql.StopPlacesInAreaQuery
import app.api.models.ApiResponse
import no.calvadex.lib.api.GraphqlClient

/**
 * Each query passes skipIfError = false, and every result is nullable, so callers must handle both
 * null and an error response.
 */
class ApolloLocationQueries(
    private val apolloClient: GraphqlClient,
) : LocationQueries {
    override suspend fun fetchNearbyStops(
        lat: Double,
        lon: Double,
    ): ApiResponse<NearbyQuery.Data>? =
        apolloClient.executeQuery(query = NearbyQuery(lat, lon), skipIfError = false)

    /**
     * Bounds are passed as southwest and northeast corners, unchanged.
     */
    override suspend fun fetchStopsInBounds(
        minLat: Double,
        minLon: Double,
        maxLat: Double,
        maxLon: Double,
    ): ApiResponse<StopPlacesInAreaQuery.Data>? =
        apolloClient.executeQuery(
            query = StopPlacesInAreaQuery(
                minlatitude = minLat,
                minlongitude = minLon,
                maxlatitude = maxLat,
                maxlongitude = maxLon
            ),
            skipIfError = false
        )

    override suspend fun fetchNearbyDepartures(
        latitude: Double,
        longitude: Double,
    ): ApiResponse<CurrentZoneQuery.Data>? =
        apolloClient.executeQuery(
            query = CurrentZoneQuery(latitude, longitude),
            skipIfError = false
        )
}
