package no.calvadex.app.feature.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationManagerCompat
import no.calvadex.lib.data.common.Outcome
import no.calvadex.lib.data.flags.FeatureFlagRepository
import no.calvadex.lib.data.notification.entity.NotificationDao
import no.calvadex.lib.data.notifications.NotificationsSource
import no.calvadex.lib.data.notifications.model.NotificationCategory
import no.calvadex.lib.data.ticketV2.isAlroTixEnabled
import no.calvadex.lib.data.user.prefs.UserPrefs

/**
 * The user's notification settings: the server's categories as notification channels, the topics the user has
 * subscribed to (their consent), the reminders scheduled for a payment card, and the permission prompt.
 */
class NotificationRepository(
    private val notificationsSource: NotificationsSource,
    private val notificationDao: NotificationDao,
    private val notificationCallback: NotificationCallback,
    private val featureFlagRepository: FeatureFlagRepository,
    private val userPreferences: UserPrefs,
    private val context: Context,
) {
    private suspend fun categories() = notificationsSource.getCategories()?.getOrNull().orEmpty()

    /** One channel per category (API 26+), so that each can be turned off in the system settings. */
    fun saveCategories(categories: List<NotificationCategory>) {
        val manager = NotificationManagerCompat.from(context)
        categories.forEach { category ->
            manager.createNotificationChannel(
                NotificationChannel(category.key, category.categoryName, NotificationManager.IMPORTANCE_DEFAULT)
                    .apply { description = category.description },
            )
        }
    }

    fun supportsTicketPlans(): Boolean = featureFlagRepository.isAlroTixEnabled

    /** Cancels every reminder scheduled for the card and forgets it. */
    suspend fun deleteScheduledNotifications(cardId: String) {
        while (true) {
            val scheduled = notificationDao.getByReference(cardId) ?: return
            notificationCallback.onNotificationDismissed(scheduled.scheduledRequestCode)
            notificationDao.deleteByRequestCode(scheduled.scheduledRequestCode)
        }
    }

    /**
     * Once: the expiry reminders turned on in the app's own settings become subscriptions to the server's topics
     * of the same keys. It counts as done when every subscription went through.
     */
    suspend fun migratePushNotifications() {
        if (userPreferences.getPushNotificationsMigrationCompleted()) return
        val enabled = mapOf(
            NotificationTypes.TICKET_EXPIRATION_SINGLE_AND_EXTRA_ZONES to userPreferences.getShowSingleTicketExpiryNotification(),
            NotificationTypes.TICKET_EXPIRATION_PERIOD to userPreferences.getShowPeriodTicketExpiryNotification(),
            NotificationTypes.PAYMENT_CARD_EXPIRATION to userPreferences.getShowPaymentMethodExpiryNotification(),
        ).filterValues { it }.keys
        val topics = notificationsSource.getCategories()?.getOrNull()?.flatMap { it.topics } ?: return
        val results = topics.filter { it.key in enabled && !it.subscribed }.map { notificationsSource.subscribeToCategory(it.id) }
        if (results.all { it is Outcome.Success }) userPreferences.setPushNotificationsMigrationCompleted()
    }

    /** Whether the user is subscribed to the topic with this key, as the server has it. */
    suspend fun hasConsent(topicKey: String): Boolean =
        categories().flatMap { it.topics }.any { it.key == topicKey && it.subscribed }

    /** Subscribes the user to every topic of the category with this key. */
    suspend fun updateConsent(categoryKey: String) {
        categories().filter { it.key == categoryKey }.flatMap { it.topics }.filterNot { it.subscribed }
            .forEach { notificationsSource.subscribeToCategory(it.id) }
    }

    fun onPermissionDialogShown() = userPreferences.incrementNotificationPermissionAskedCount()

    /** The prompt has not been shown yet (the rentals that show it need a signed-in user). */
    fun isFirstTimeAfterLogin(): Boolean = userPreferences.getNotificationPermissionAskedCount() == 0
}
