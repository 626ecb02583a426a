/*
 * Implements EventRepository by running one GetReisStatisticsQuery through the injected
 * GraphqlClient on each fetch and returning its ApiResponse wrapping the query data.
 */
package app.events.data

import app.api.models.ApiResponse
import app.graphql.GetReisStatisticsQuery
import no.calvadex.lib.api.GraphqlClient
import no.calvadex.lib.api.executeQuery

internal class ApolloEventRepository(private val apolloClient: GraphqlClient) : EventRepository {
    override suspend fun fetchEvents(): ApiResponse<GetReisStatisticsQuery.Data> =
        apolloClient.executeQuery(GetReisStatisticsQuery())
}
