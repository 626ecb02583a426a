/*
 * Turns an alarm broadcast into a system notification. onReceive reads a title, a description and
 * a type from the intent extras, and calls showNotification only when all three are present and
 * the type matches a NotificationType. showNotification picks the payment or ticket channel by
 * type and registers that channel on Android O and later. It then builds a notification that opens
 * StartupActivity when tapped, and posts it only if the notification permission is granted.
 */
package no.calvadex.app.feature.notification.receiver

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import no.calvadex.app.AppResources
import no.calvadex.app.feature.startup.StartupActivity
import no.calvadex.lib.data.notification.NotificationType
import timber.log.Timber

class NotificationAlarmReceiver : BroadcastReceiver() {
    private fun showNotification(
        context: Context,
        notificationId: Int,
        title: String,
        description: String,
        notificationType: NotificationType,
    ) {
        val notificationChannelName: String
        val notificationChannelId: String
        // Only PAYMENT_CARD uses the payment channel; every other type goes to the ticket channel.
        if (notificationType == NotificationType.PAYMENT_CARD) {
            notificationChannelName = context.getString(AppResources.StringIds.payment_notification_channel_name)
            notificationChannelId = PAYMENT_CHANNEL_ID
        } else {
            notificationChannelName = context.getString(AppResources.StringIds.ticket_notification_channel_name)
            notificationChannelId = TICKET_CHANNEL_ID
        }

        // Channels exist only from API 26, and registering an id that already exists leaves that
        // channel in place, so this step runs on every alarm.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel =
                NotificationChannel(
                    notificationChannelId,
                    notificationChannelName,
                    NotificationManager.IMPORTANCE_DEFAULT,
                )
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(notificationChannel)
        }
        val startUpActivityIntent = Intent(context, StartupActivity::class.java)
        // CLEAR_TOP finishes any activities above an existing StartupActivity instead of stacking
        // a new copy on top of them.
        startUpActivityIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        // The fixed request code and FLAG_UPDATE_CURRENT make every notification share one
        // PendingIntent. Android 12 and later require FLAG_IMMUTABLE or its mutable counterpart.
        val pendingIntent =
            PendingIntent.getActivity(
                context,
                REQUEST_CODE,
                startUpActivityIntent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
            )
        val notificationBuilder =
            NotificationCompat.Builder(context, notificationChannelId)
                .setSmallIcon(AppResources.Dimens.ic_notification)
                .setColor(context.getColor(AppResources.ResourceIdsGroupThree.notification_color))
                .setContentTitle(title)
                .setContentText(description)
                .setContentIntent(pendingIntent)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setStyle(NotificationCompat.BigTextStyle().bigText(description).setBigContentTitle(title))
                .setDefaults(NotificationCompat.DEFAULT_SOUND)
                .setAutoCancel(true)
        val manager = NotificationManagerCompat.from(context)
        // If the permission is not granted, the notification is dropped without any log.
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.POST_NOTIFICATIONS,
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            // The notification is posted under notificationId, so a repeated id would replace the
            // earlier notification rather than add a second one.
            manager.notify(
                notificationId,
                notificationBuilder.build(),
            )
        }
    }

    override fun onReceive(
        context: Context,
        intent: Intent,
    ) {
        Timber.d("Alarm received at ${System.currentTimeMillis()}")
        // The match ignores case. For example, "payment_card" resolves to PAYMENT_CARD, while an
        // unknown or missing value gives null.
        val notificationDataType =
            intent.getExtras()?.getString(NOTIFICATION_DATA_TYPE_KEY)
                ?.let { data ->
                    NotificationType.values().firstOrNull {
                        it.name.lowercase() == data.lowercase()
                    }
                }
        val title =
            intent.getExtras()?.getString(NOTIFICATION_DATA_TITLE_KEY)
        val description =
            intent.getExtras()?.getString(NOTIFICATION_DATA_DESCRIPTION_KEY)
        // If any of the three values is missing or unmatched, no notification is shown and only a
        // debug line is logged.
        if (title != null && description != null && notificationDataType != null) {
            showNotification(
                context,
                NotificationRandom.getRandom().nextInt(),
                title,
                description,
                notificationDataType,
            )
        } else {
            Timber.d("Why the notification data is missing..!!")
        }
    }

    companion object {
        private const val REQUEST_CODE = 125_845
        const val TICKET_CHANNEL_ID = "TICKET_RUTER_NOTIFICATION_CHANNEL"
        const val PAYMENT_CHANNEL_ID = "PAYMENT_RUTER_NOTIFICATION_CHANNEL_ID"

        /**
         * These are the extra names that onReceive reads, and an alarm intent must carry all three
         * to produce a notification.
         */
        const val NOTIFICATION_DATA_TITLE_KEY = "notificationDataTitle"
        const val NOTIFICATION_DATA_DESCRIPTION_KEY = "notificationDataDescription"
        const val NOTIFICATION_DATA_TYPE_KEY = "notificationDataType"
    }
}
