/*
 * Declares the place lookups as suspend functions, each returning its GraphQL query's data inside
 * an ApiResponse.
 */
package location

import app.api.models.ApiResponse
import app.graphql.CurrentZoneQuery
import app.graphql.NearbyQuery
import app.graphql.StopPlacesInAreaQuery

/** The place queries the place repository sends. */
interface LocationQueries {
    suspend fun nearbyStopPlaces(lat: Double, lon: Double): ApiResponse<NearbyQuery.Data>

    /**
     * Takes a bounding box as its minimum and maximum latitude and longitude.
     */
    suspend fun stopPlacesInArea(minLat: Double, minLon: Double, maxLat: Double, maxLon: Double): ApiResponse<StopPlacesInAreaQuery.Data>

    suspend fun currentZone(lat: Double, lon: Double): ApiResponse<CurrentZoneQuery.Data>
}
