/*
 * Checks that PushMessagingService turns a data-only RemoteMessage into a posted notification.
 * Title, body and URL come from the JSON in CLEARTEXT_DATA, and the rental id comes from its own
 * key. The notification is read back from Robolectric's NotificationManager shadow. Its content
 * PendingIntent is unwrapped to the saved Intent, whose extras must carry the rental id and URL.
 * The second test posts two messages and checks that each tap intent keeps its own rental.
 */
package no.calvadex.app.notifications

import android.app.Notification
import android.app.NotificationManager
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PushMessagingServiceTest {
    @Test
    fun aPushMessageIsPostedAsANotificationThatOpensTheApp() {
        // setupService creates the service and runs onCreate, so onMessageReceived can be called
        // on it directly.
        val service = Robolectric.setupService(PushMessagingService::class.java)
        val data = Bundle().apply {
            // The payload is JSON in a single string extra, with the rental id kept outside it.
            putString(PushMessagingService.CLEARTEXT_DATA, """{"title":"Your scooter","body":"Ride ended","url":"app://rental"}""")
            putString(PushMessagingService.RENTAL_ID, "r-7")
        }
        service.onMessageReceived(RemoteMessage(data))

        val manager = ApplicationProvider.getApplicationContext<android.app.Application>()
            .getSystemService(NotificationManager::class.java)
        // single() fails if the message posted no notification or more than one.
        val posted = shadowOf(manager).allNotifications.single()
        assertEquals("Your scooter", posted.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Ride ended", posted.extras.getString(Notification.EXTRA_TEXT))
        assertEquals(PushMessagingService.CHANNEL_ID, posted.channelId)
        // savedIntent is the Intent wrapped inside the notification's content PendingIntent.
        val tap = shadowOf(posted.contentIntent).savedIntent
        assertEquals("r-7", tap.getStringExtra("rentalId"))
        assertEquals("app://rental", tap.getStringExtra("url"))
    }

    @Test
    fun eachOfTwoPushMessagesOpensItsOwnRental() {
        val service = Robolectric.setupService(PushMessagingService::class.java)
        fun message(title: String, rental: String) = RemoteMessage(Bundle().apply {
            putString(PushMessagingService.CLEARTEXT_DATA, """{"title":"$title","body":"Ride ended","url":"app://$rental"}""")
            putString(PushMessagingService.RENTAL_ID, rental)
        })
        service.onMessageReceived(message("Your scooter", "r-7"))
        service.onMessageReceived(message("Your bike", "r-8"))

        val manager = ApplicationProvider.getApplicationContext<android.app.Application>()
            .getSystemService(NotificationManager::class.java)
        val rentals = shadowOf(manager).allNotifications
            .associate { it.extras.getString(Notification.EXTRA_TITLE) to shadowOf(it.contentIntent).savedIntent.getStringExtra("rentalId") }
        assertEquals(mapOf("Your scooter" to "r-7", "Your bike" to "r-8"), rentals)
    }
}
