package no.calvadex.app.feature.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationManagerCompat
import java.time.Duration
import no.calvadex.app.R
import no.calvadex.app.common.extensions.formatTimeAndDay
import no.calvadex.app.common.extensions.toEpochMillis
import no.calvadex.app.common.extensions.toZonedDateTime
import no.calvadex.lib.data.common.Outcome
import no.calvadex.lib.data.flags.FeatureFlagRepository
import no.calvadex.lib.data.notification.NotificationType
import no.calvadex.lib.data.notification.entity.NotificationDao
import no.calvadex.lib.data.notification.entity.ScheduledNotificationEntity
import no.calvadex.lib.data.notifications.NotificationsSource
import no.calvadex.lib.data.notifications.model.NotificationCategory
import no.calvadex.lib.data.ticketV2.isAlroTixEnabled
import no.calvadex.lib.data.ticketV2.model.TicketType
import no.calvadex.lib.data.ticketv3.Ticket
import no.calvadex.lib.data.user.prefs.UserPrefs

/**
 * The user's notification settings: the server's categories as notification channels, the topics the user has
 * subscribed to (their consent), the expiry reminders scheduled for the held tickets and a payment card, and the
 * permission prompt.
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
     * Sets the expiry reminder of each held ticket whose topic the user is subscribed to, and stores it by the ticket,
     * so that [rearmTicketNotifications] can set it again after a boot.
     */
    suspend fun scheduleTicketNotifications(tickets: List<Ticket>) {
        tickets.filterNot { it.isExpired }.filter { hasConsent(it.notificationType().topicKey()) }.forEach { scheduleTicketNotification(it) }
    }

    /** After a boot, which clears the alarms: sets each stored ticket reminder again, and forgets those of tickets no longer held. */
    suspend fun rearmTicketNotifications(tickets: List<Ticket>) {
        notificationDao.getByTypes(TICKET_NOTIFICATION_TYPES).orEmpty().forEach { stored ->
            val ticket = tickets.firstOrNull { it.id == stored.reference && !it.isExpired }
            if (ticket != null) scheduleTicketNotification(ticket) else notificationDao.deleteByRequestCode(stored.scheduledRequestCode)
        }
    }

    /** One alarm slot per ticket (its id's hash), set a notice before the ticket runs out. */
    private suspend fun scheduleTicketNotification(ticket: Ticket) {
        val expiration = ticket.getEffectiveExpiration() ?: return
        val type = ticket.notificationType()
        val requestCode = ticket.id.hashCode()
        val notice = if (type == NotificationType.PERIOD_TICKET) PERIOD_TICKET_NOTICE else SINGLE_TICKET_NOTICE
        notificationDao.insert(ScheduledNotificationEntity(requestCode, type, ticket.id))
        notificationCallback.onNotification(
            Notification(
                ticket.readableTicketType.productName,
                context.getString(R.string.ticket_expiration_format, expiration.formatTimeAndDay()),
                expiration.minus(notice).toZonedDateTime().toEpochMillis(),
                type,
            ),
            requestCode,
            true,
        )
    }

    private fun Ticket.notificationType(): NotificationType = TicketType.fromString(ticketType).let {
        when {
            it == TicketType.SUPPLEMENTARY -> NotificationType.SUPPLEMENTARY_TICKET
            it.isPeriodic() -> NotificationType.PERIOD_TICKET
            else -> NotificationType.SINGLE_TICKET
        }
    }

    /** The settings' topic of the type: period tickets have theirs, single tickets and extra zones share one. */
    private fun NotificationType.topicKey(): String =
        if (this == NotificationType.PERIOD_TICKET) NotificationTypes.TICKET_EXPIRATION_PERIOD else NotificationTypes.TICKET_EXPIRATION_SINGLE_AND_EXTRA_ZONES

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

    private companion object {
        val TICKET_NOTIFICATION_TYPES = listOf(NotificationType.SINGLE_TICKET, NotificationType.PERIOD_TICKET, NotificationType.SUPPLEMENTARY_TICKET)
        val SINGLE_TICKET_NOTICE: Duration = Duration.ofMinutes(10)
        val PERIOD_TICKET_NOTICE: Duration = Duration.ofDays(1)
    }
}
