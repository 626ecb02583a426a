/*
 * Fetches the points of interest through one argument-free query and returns the client's
 * ApiResponse for it.
 */
package service

import app.api.models.ApiResponse
import app.graphql.PointsOfInterestQuery
import no.calvadex.lib.api.GraphqlClient
import no.calvadex.lib.api.executeQuery

interface PoiService {
    suspend fun fetchPointsOfInterest(): ApiResponse<out PointsOfInterestQuery.Data>
}

class PoiGraphQlService(
    private val apolloClient: GraphqlClient,
) : PoiService {
    override suspend fun fetchPointsOfInterest() = apolloClient.executeQuery(PointsOfInterestQuery())
}
