/*
 * Wraps three GraphQL operations on one shared client: a query for the notification categories and
 * two mutations that each take a topic id. Each call suspends until the client answers and returns
 * the client's result unchanged.
 */
package notificationsapi

import app.graphql.NotificationCategoriesQuery
import app.graphql.SubscribeToTopicMutation
import app.graphql.UnsubscribeFromTopicMutation
import no.calvadex.lib.api.GraphqlClient
import no.calvadex.lib.api.executeQuery

/** The notification operations: the categories with their topics, and a topic's subscription. */
class NotificationsService(private val apolloClient: GraphqlClient) {
    suspend fun getNotificationCategories() = apolloClient.executeQuery(NotificationCategoriesQuery())

    suspend fun subscribeToTopic(topicId: String) = apolloClient.executeMutation(SubscribeToTopicMutation(topicId))

    suspend fun unsubscribeFromTopic(topicId: String) = apolloClient.executeMutation(UnsubscribeFromTopicMutation(topicId))
}
