/*
 * Fetches quay accessibility data over GraphQL for RemoteDataSource; each method builds a query
 * object, runs it through the client's executeQuery and returns the ApiResponse as is.
 */
package app.remote

import app.api.models.ApiResponse
import app.graphql.QuayAccessibilityFilterValuesQuery
import app.graphql.QuayAccessibilityQuery
import no.calvadex.lib.api.GraphqlClient
import no.calvadex.lib.api.executeQuery

class ApolloRepository(
    private val apolloClient: GraphqlClient,
) : RemoteDataSource {
    override suspend fun loadInfo(): ApiResponse<QuayAccessibilityFilterValuesQuery.Data> {
        return apolloClient.executeQuery(QuayAccessibilityFilterValuesQuery())
    }

    /**
     * quayId and filter go straight to the QuayAccessibilityQuery constructor; nothing here checks
     * them or handles an empty filter.
     */
    override suspend fun submitRequest(
        quayId: String,
        filter: List<String>,
    ): ApiResponse<QuayAccessibilityQuery.Data> {
        return apolloClient.executeQuery(QuayAccessibilityQuery(quayId, filter))
    }
}
