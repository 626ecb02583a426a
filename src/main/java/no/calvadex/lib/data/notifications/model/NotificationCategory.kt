package no.calvadex.lib.data.notifications.model

/** A category of push notifications with the topics the user can subscribe to, as the server lists them. */
data class NotificationCategory(
    val id: String,
    val key: String,
    val categoryName: String,
    val description: String,
    val topics: List<NotificationItem>,
)

/** One topic of a [NotificationCategory]; its description is null when the topic has none. */
data class NotificationItem(
    val id: String,
    val key: String,
    val title: String,
    val subscribed: Boolean,
    val description: String?,
)
