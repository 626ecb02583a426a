/*
 * One-off screen events: open the system settings, or show an error message.
 */
package no.calvadex.app.feature.profile.notifications

sealed class NotificationEffect {
    data object OpenSettings : NotificationEffect()
    data class ShowError(val error: String) : NotificationEffect()
}
