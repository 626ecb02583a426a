/*
 * Implements LocationQueries by wrapping the coordinates in a generated GraphQL query and passing
 * it to executeQuery on the injected client. The class keeps no state beyond that client, so calls
 * are independent and may run in any order.
 */
package location

import app.graphql.CurrentZoneQuery
import app.graphql.NearbyQuery
import app.graphql.StopPlacesInAreaQuery
import app.api.models.ApiResponse
import no.calvadex.lib.api.GraphqlClient
import no.calvadex.lib.api.executeQuery

/**
 * Each query answers with its data or an error response.
 */
class ApolloLocationQueries(
    private val apolloClient: GraphqlClient,
) : LocationQueries {
    override suspend fun nearbyStopPlaces(
        lat: Double,
        lon: Double,
    ): ApiResponse<NearbyQuery.Data> =
        apolloClient.executeQuery(query = NearbyQuery(lat, lon))

    /**
     * The bounds go in as named arguments, so each minimum and maximum lands on its matching query
     * field whatever the parameter order.
     */
    override suspend fun stopPlacesInArea(
        minLat: Double,
        minLon: Double,
        maxLat: Double,
        maxLon: Double,
    ): ApiResponse<StopPlacesInAreaQuery.Data> =
        apolloClient.executeQuery(
            query = StopPlacesInAreaQuery(
                minimumLatitude = minLat,
                minimumLongitude = minLon,
                maximumLatitude = maxLat,
                maximumLongitude = maxLon
            )
        )

    override suspend fun currentZone(
        lat: Double,
        lon: Double,
    ): ApiResponse<CurrentZoneQuery.Data> =
        apolloClient.executeQuery(
            query = CurrentZoneQuery(lat, lon)
        )
}
