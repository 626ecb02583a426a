/*
 * Schedules and cancels alarm broadcasts that carry a Notification to NotificationAlarmReceiver.
 * onNotification puts the title, description and type name into intent extras and wraps them in a
 * broadcast PendingIntent keyed by the caller's id. onNotificationDismissed rebuilds a
 * PendingIntent with that id and receiver so the alarm can cancel it.
 */
package no.calvadex.app.feature.notification

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import no.calvadex.app.common.extensions.setAlarm
import no.calvadex.app.feature.notification.receiver.NotificationAlarmReceiver

class AlarmNotificationScheduler(private val context: Context) : NotificationCallback {
    private val alarmManager: AlarmManager =
        context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

    override fun onNotification(
        notification: Notification,
        id: Int,
        exact: Boolean
    ) {
        val intent =
            Intent(context, NotificationAlarmReceiver::class.java).apply {
                putExtra("notificationDataDescription", notification.description)
                putExtra("notificationDataTitle", notification.title)
                putExtra("notificationDataType", notification.notificationType.name)
            }

        // With FLAG_UPDATE_CURRENT, a second call with the same id replaces the extras of the
        // existing pending intent.
        val intentFlags =
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE

        val pendingIntent = PendingIntent.getBroadcast(
            context,
            id,
            intent,
            intentFlags
        )

        alarmManager.setAlarm(0, notification.time, pendingIntent, exact)
    }

    override fun onNotificationDismissed(id: Int) {
        // Pending intents are matched without their extras, so the same receiver class and request
        // id are enough to find the scheduled one.
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            id,
            Intent(context, NotificationAlarmReceiver::class.java),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        alarmManager.cancel(pendingIntent)
    }
}
