/*
 * Turns incoming push messages into system notifications and reports new push tokens.
 * onMessageReceived picks the clear-text or decrypted JSON payload, decodes it and hands it to
 * showNotification. showNotification makes sure the channel exists, builds a launch intent
 * carrying the rental id and url, and posts the notification only while notifications are enabled.
 */
package no.calvadex.app.notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import no.calvadex.app.AppResources
import no.calvadex.reise.R
import no.calvadex.core.analytics.AnalyticsClient
import no.renbeto.android.crypto.PushDecrypter
import no.renbeto.android.crypto.Success
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * Receives push messages: the data carries a [NotificationModel] as JSON, in clear text or encrypted for this
 * device's push key ([PushDecrypter]). A tap opens the app with the message's [NotificationData] as extras.
 */
class PushMessagingService : FirebaseMessagingService(), KoinComponent {
    /**
     * Keys in the payload that NotificationModel does not declare are skipped instead of failing
     * the decode.
     */
    private val json = Json { ignoreUnknownKeys = true }

    override fun onNewToken(token: String) {
        get<UpdateDeviceInfoTask>().updateDeviceInfo(token)
    }

    override fun onMessageReceived(message: RemoteMessage) {
        // The clear-text entry wins when both are present; a message with neither entry, or whose
        // decryption fails, ends here without a notification.
        val payload = message.data[CLEARTEXT_DATA] ?: message.data[ENCRYPTED_DATA]?.let(::decrypt) ?: return
        val model = json.decodeFromString<NotificationModel>(payload)
        // The rental id comes from the raw message data, the url from the decoded model.
        showNotification(model, NotificationData(message.data[RENTAL_ID], model.url))
    }

    private fun decrypt(encrypted: String): String? {
        // runBlocking holds the calling thread until the decrypter returns.
        val result = runBlocking { PushDecrypter(applicationContext).decryptMessage(encrypted) }
        // Logged once per attempt, with whether it succeeded.
        get<AnalyticsClient>().logDecryptionAttempt(result is Success)
        return (result as? Success)?.decryptedMessage
    }

    private fun showNotification(model: NotificationModel, data: NotificationData) {
        val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // Called for every message; creating a channel with an id that already exists does not add
        // a second channel.
        manager.createNotificationChannel(
            NotificationChannel(CHANNEL_ID, getString(R.string.push_notification_channel_name), NotificationManager.IMPORTANCE_DEFAULT)
        )
        // If the package has no launch intent, the notification gets no content intent.
        val intent = packageManager.getLaunchIntentForPackage(packageName)
            ?.putExtra(RENTAL_ID, data.rentalId)
            ?.putExtra(URL, data.url)
        val notification = NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(AppResources.Dimens.ic_notification)
            .setContentTitle(model.title)
            .setContentText(model.body)
            .setStyle(NotificationCompat.BigTextStyle().bigText(model.body))
            .setContentIntent(intent?.let { PendingIntent.getActivity(this, (model.title + model.body).hashCode(), it, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT) })
            .setAutoCancel(true)
            .build()
        // Without the POST_NOTIFICATIONS grant the notification is dropped.
        if (NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            // The id is the hash of title plus body, and the pending intent uses it as its request
            // code too. A later message with the same title and body therefore replaces the
            // earlier notification and, through FLAG_UPDATE_CURRENT, its extras.
            manager.notify((model.title + model.body).hashCode(), notification)
        }
    }

    /**
     * Keys into the message data and the launch intent's extras; RENTAL_ID serves as both.
     */
    companion object {
        const val CHANNEL_ID = "PUSH_NOTIFICATION_CHANNEL"
        const val CLEARTEXT_DATA = "CLEARTEXT_DATA"
        const val ENCRYPTED_DATA = "ENCRYPTED_DATA"
        const val RENTAL_ID = "rentalId"
        const val URL = "url"
    }
}
