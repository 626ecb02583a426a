package no.calvadex.lib.data.notifications

import app.api.models.ApiResponse
import no.calvadex.lib.data.common.Outcome
import no.calvadex.lib.data.notifications.model.NotificationCategory
import no.calvadex.lib.data.notifications.model.NotificationItem
import notificationsapi.NotificationsService

class NotificationsRepository(
    private val notificationsService: NotificationsService,
) : NotificationsSource {

    /**
     * Only a RetryContext response counts as success. Any other response becomes Outcome.Error
     * with a null message, so the service's error text is not passed on.
     */
    override suspend fun subscribeToTopic(topicId: String): Outcome<Unit> {
        val response = notificationsService.subscribeToTopic(topicId)
        return when (response) {
            is ApiResponse.RetryContext -> Outcome.successUnit()
            else -> Outcome.Error(null)
        }
    }

    /**
     * Uses the same response mapping as subscribeToTopic.
     */
    override suspend fun unsubscribeFromTopic(topicId: String): Outcome<Unit> {
        val response = notificationsService.unsubscribeFromTopic(topicId)
        return when (response) {
            is ApiResponse.RetryContext -> Outcome.successUnit()
            else -> Outcome.Error(null)
        }
    }

    /**
     * The when has no else branch, so RetryContext and Error must cover every ApiResponse.
     * Categories and their topics keep the order the service returns.
     */
    override suspend fun getNotificationCategories(): Outcome<List<NotificationCategory>> =
        when (val response = notificationsService.getNotificationCategories()) {
            is ApiResponse.RetryContext -> Outcome.Success(
                response.data.categories.map { category ->
                    NotificationCategory(
                        id = category.id,
                        key = category.key,
                        categoryName = category.name.value,
                        description = category.description.value,
                        topics = category.topics.map { item ->
                            NotificationItem(
                                id = item.id,
                                key = item.key,
                                title = item.name.value,
                                subscribed = item.subscribed,
                                // A single blank space means the topic has no description
                                description = item.description.value.takeIf { it != " " },
                            )
                        },
                    )
                }
            )
            is ApiResponse.ErrorResult -> Outcome.Error(response.errorMessageValue)
        }
}
