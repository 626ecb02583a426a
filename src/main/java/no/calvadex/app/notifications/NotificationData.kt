/*
 * Holds a notification's rental id and an optional URL. Either one may be null.
 */
package no.calvadex.app.notifications

data class NotificationData(val rentalId: String?, val url: String? = null)
