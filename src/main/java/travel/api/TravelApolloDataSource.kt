/*
 * Passes the travel data source calls to a GraphQL client: one query whose wrapped response is
 * returned, and two mutations keyed by a string id.
 */
package travel.api

import app.api.models.ApiResponse
import app.graphql.DismissNoticeMutation
import app.graphql.PreviewedNoticeMutation
import app.graphql.UserNoticesQuery
import no.calvadex.lib.api.GraphqlClient
import no.calvadex.lib.api.executeQuery

class TravelApolloDataSource(
    private val apolloClient: GraphqlClient,
) : TravelDataSource {
    override suspend fun fetchLines(): ApiResponse<UserNoticesQuery.Data> = apolloClient.executeQuery(UserNoticesQuery())

    /**
     * The mutation result is not returned, so callers see nothing from executeMutation through
     * this method.
     */
    override suspend fun addById(mutationId: String) {
        apolloClient.executeMutation(PreviewedNoticeMutation(mutationId))
    }

    override suspend fun removeById(noticeId: String) {
        apolloClient.executeMutation(DismissNoticeMutation(noticeId))
    }
}
