/*
 * Answers two separate questions about trip notifications: whether the system lets the app post
 * notifications at all, and whether the repository holds consent for HENT, which
 * enableNotifications grants.
 */
package no.calvadex.app.feature.notification

import android.content.Context
import androidx.core.app.NotificationManagerCompat

/** The on-demand trip's notifications: the system permission and the user's trip topic. */
class NotificationsUseCase(
    private val notificationRepository: NotificationRepository,
    private val context: Context,
) {
    /**
     * This is the app-wide system switch, so it can be false even while consent for HENT is
     * stored.
     */
    fun hasNotificationPermission(): Boolean = NotificationManagerCompat.from(context).areNotificationsEnabled()

    suspend fun areTripNotificationsEnabled(): Boolean = notificationRepository.hasConsent(NotificationTypes.HENT)

    fun markNotificationPromptShown() = notificationRepository.onPermissionDialogShown()

    suspend fun enableNotifications() {
        notificationRepository.updateConsent(NotificationTypes.HENT)
    }
}
