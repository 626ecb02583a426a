/*
 * A notification's title and body, with an optional URL that defaults to null when it is missing
 * from decoded input.
 */
package no.calvadex.app.notifications

import kotlinx.serialization.Serializable

@Serializable
data class NotificationModel(
    val title: String,
    val body: String,
    val url: String? = null
)
