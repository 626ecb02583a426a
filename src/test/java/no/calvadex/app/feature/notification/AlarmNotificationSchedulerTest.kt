/*
 * Checks AlarmNotificationScheduler under Robolectric: three reminders are scheduled a minute
 * ahead and one is dismissed by id, then every remaining alarm is fired and the main looper
 * drained so NotificationAlarmReceiver can post. Posted notifications are mapped by title to
 * channel, expecting the payment card reminder on PAYMENT_CHANNEL_ID, the period ticket on
 * TICKET_CHANNEL_ID and no dismissed one.
 */
package no.calvadex.app.feature.notification

import android.Manifest
import android.app.AlarmManager
import android.app.Application
import android.app.NotificationManager
import android.os.Looper
import androidx.core.app.NotificationCompat
import androidx.test.core.app.ApplicationProvider
import no.calvadex.app.feature.notification.receiver.NotificationAlarmReceiver
import no.calvadex.lib.data.notification.NotificationType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AlarmNotificationSchedulerTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun eachReminderLeftScheduledRaisesItsNotificationOnItsTypesChannelWhenItsAlarmFires() {
        // Granted first so posting is permitted on API levels that make POST_NOTIFICATIONS a
        // runtime permission.
        shadowOf(context).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val alarms = shadowOf(context.getSystemService(AlarmManager::class.java))
        val scheduler = AlarmNotificationScheduler(context)
        // One minute ahead so the alarms are set for the future; the test fires them itself rather
        // than waiting.
        val at = System.currentTimeMillis() + 60_000
        scheduler.onNotification(Notification("Card expires", "Your card runs out", at, NotificationType.PAYMENT_CARD), 1, false)
        scheduler.onNotification(Notification("Ticket expires", "Your ticket runs out", at, NotificationType.PERIOD_TICKET), 2, false)
        scheduler.onNotification(Notification("Dismissed", "Never shown", at, NotificationType.SINGLE_TICKET), 3, false)
        // Dismissing id 3 must cancel its alarm, so firing every alarm still scheduled must not
        // post "Dismissed".
        scheduler.onNotificationDismissed(3)

        alarms.scheduledAlarms.forEach { alarms.fireAlarm(it) }
        // Firing only sends the broadcasts; idling the main looper lets the receiver run and post.
        shadowOf(Looper.getMainLooper()).idle()

        val posted = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications
        assertEquals(
            mapOf("Card expires" to NotificationAlarmReceiver.PAYMENT_CHANNEL_ID, "Ticket expires" to NotificationAlarmReceiver.TICKET_CHANNEL_ID),
            posted.associate { it.extras.getString(NotificationCompat.EXTRA_TITLE) to it.channelId },
        )
    }
}
