/*
 * Implements QuerySource by sending a new DeviationFeedbackQuery through the injected
 * GraphqlClient on each fetch.
 */
package app.apollo3

import app.api.models.ApiResponse
import app.graphql.DeviationFeedbackQuery
import no.calvadex.lib.api.GraphqlClient
import no.calvadex.lib.api.executeQuery

class ApolloQueryFetcher(
    private val apolloClient: GraphqlClient
) : QuerySource {
    override suspend fun fetch(): ApiResponse<DeviationFeedbackQuery.Data> {
        // Nothing is cached, so every call runs executeQuery again.
        return apolloClient.executeQuery(
            DeviationFeedbackQuery()
        )
    }
}
