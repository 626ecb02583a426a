/*
 * Adapts NotificationsService calls to the NotificationsSource interface by turning each
 * ApiResponse into an Outcome. The subscribe and unsubscribe methods pass the topic id straight to
 * the service and report only success or failure. getCategories maps the service's category and
 * topic models into NotificationCategory and NotificationItem, flattening text fields to plain
 * strings. The repository keeps no state of its own, so its calls need no particular order.
 */
package no.calvadex.lib.data.notifications

import app.api.models.ApiResponse
import no.calvadex.lib.data.common.Outcome
import no.calvadex.lib.data.notifications.model.NotificationCategory
import no.calvadex.lib.data.notifications.model.NotificationItem
import notificationsapi.NotificationsService

class NotificationsRepository(
    private val notificationsService: NotificationsService,
) : NotificationsSource {

    override suspend fun subscribeToCategory(topicId: String): Outcome<Unit> {
        val response = notificationsService.subscribeToTopic(topicId)
        // A RetryContext response counts as success. Any other response becomes Outcome.Error with
        // a null message, which drops any error text the service returned.
        return when (response) {
            is ApiResponse.RetryContext -> Outcome.successUnit()
            else -> Outcome.Error(null)
        }
    }

    /**
     * Uses the same response mapping as subscribeToCategory.
     */
    override suspend fun unsubscribeFromCategory(topicId: String): Outcome<Unit> {
        val response = notificationsService.unsubscribeFromTopic(topicId)
        return when (response) {
            is ApiResponse.RetryContext -> Outcome.successUnit()
            else -> Outcome.Error(null)
        }
    }

    /**
     * Unlike the subscribe methods, ErrorResult keeps its errorMessageValue here. Categories and
     * their topics are mapped in list order. For example, a topic whose description text is ""
     * stays "", and only an exact " " becomes null.
     */
    override suspend fun getCategories(): Outcome<List<NotificationCategory>> =
        when (val response = notificationsService.getNotificationCategories()) {
            is ApiResponse.RetryContext -> Outcome.Success(
                response.data.notificationCategories.map { category ->
                    NotificationCategory(
                        id = category.id,
                        key = category.key,
                        categoryName = category.name.text,
                        description = category.description.text,
                        topics = category.topics.map { item ->
                            NotificationItem(
                                id = item.id,
                                key = item.key,
                                title = item.name.text,
                                subscribed = item.subscribed,
                                // A single blank space means the topic has no description
                                description = item.description.text.takeIf { it != " " },
                            )
                        },
                    )
                }
            )
            is ApiResponse.ErrorResult -> Outcome.Error(response.errorMessageValue)
        }
}
