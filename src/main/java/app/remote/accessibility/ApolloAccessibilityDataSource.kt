/*
 * Implements NotificationsService by forwarding each call to the GraphqlClient and returning its
 * ApiResponse unchanged. Two methods send mutations built from their single string argument, and
 * the third runs a query that takes no variables.
 */
package app.remote.accessibility

import app.api.models.ApiResponse
import app.graphql.NotificationCategoriesQuery
import app.graphql.SubscribeToTopicMutation
import app.graphql.UnsubscribeFromTopicMutation
import no.calvadex.lib.api.GraphqlClient

class ApolloAccessibilityDataSource(
    private val apolloClient: GraphqlClient
) : NotificationsService {

    override suspend fun getQuayAccessibility(
        stopPlaceId: String
    ): ApiResponse<SubscribeToTopicMutation.Data> {
        // The argument goes into the mutation as is, and the caller receives that mutation's Data
        // type.
        return apolloClient.executeMutation(SubscribeToTopicMutation(stopPlaceId))
    }

    override suspend fun getStopPlaceAccessibility(
        quayId: String
    ): ApiResponse<UnsubscribeFromTopicMutation.Data> {
        return apolloClient.executeMutation(UnsubscribeFromTopicMutation(quayId))
    }

    /**
     * This operation is a query, so it goes through executeQuery rather than executeMutation.
     */
    override suspend fun getAccessibilityOverview(): ApiResponse<NotificationCategoriesQuery.Data> {
        return apolloClient.executeQuery(
            query = NotificationCategoriesQuery()
        )
    }
}
