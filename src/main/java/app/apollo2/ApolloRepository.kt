/*
 * Implements SituationsRepository by running a new SituationsQuery through the injected
 * GraphqlClient and returning its ApiResponse as is.
 */
package app.apollo2

import app.graphql.SituationsQuery
import app.api.models.ApiResponse
import no.calvadex.lib.api.GraphqlClient
import no.calvadex.lib.api.executeQuery

class ApolloRepository(
    private val apolloClient: GraphqlClient,
) : SituationsRepository {

    override suspend fun fetch(): ApiResponse<SituationsQuery.Data> {
        return apolloClient.executeQuery(
            query = SituationsQuery(),
        )
    }
}
