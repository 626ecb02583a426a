/*
 * Runs the whole app under Robolectric with MainApplication and Koin, against a local backend
 * holding one ticket and the ticket reminder category. After consent is given through the
 * repository taken from Koin, the home screen loads the held ticket and must schedule exactly one
 * alarm aimed at NotificationAlarmReceiver. The test then destroys the activities, cancels that
 * alarm and sends BOOT_COMPLETED, expecting the same trigger time to be set again from stored
 * state. Firing that alarm must post one notification titled with the ticket's name. Teardown
 * shuts down activities, Koin, the server and the WorkManager delegate so later tests start clean.
 */
package no.calvadex.app.feature.notification

import android.Manifest
import android.app.Activity
import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import androidx.core.app.NotificationCompat
import androidx.test.core.app.ApplicationProvider
import androidx.work.impl.WorkManagerImpl
import appbackend.AppBackendStandIn
import appbackend.AppBackendStandIn.HeldTicket
import appbackend.AppBackendStandIn.NotificationCategory
import appbackend.AppBackendStandIn.NotificationTopic
import java.time.Duration
import java.time.OffsetDateTime
import java.time.ZoneOffset
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import no.calvadex.app.MainApplication
import no.calvadex.app.feature.home.HomeScreenActivity
import no.calvadex.app.feature.notification.receiver.NotificationAlarmReceiver
import no.renbeto.android.crypto.FakeAndroidKeyStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowAlarmManager

@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class TicketReminderFromHomeTest {
    // the app's backend, where graphql_base_url points, with the settings' ticket reminder topics
    private val backend = AppBackendStandIn().start().apply {
        // The category key is NotificationTypes.TICKET_EXPIRATION, the key the consent call in the
        // test passes, so both of its topics get subscribed.
        notificationCategories += NotificationCategory(
            "c-tickets", NotificationTypes.TICKET_EXPIRATION, "Tickets", "Before a ticket runs out",
            listOf(
                NotificationTopic("t-single", NotificationTypes.TICKET_EXPIRATION_SINGLE_AND_EXTRA_ZONES, "Single tickets"),
                NotificationTopic("t-period", NotificationTypes.TICKET_EXPIRATION_PERIOD, "Period tickets"),
            ),
        )
    }
    /**
     * Every activity built here is collected so teardown can shut it down even when the test fails
     * midway.
     */
    private val controllers = mutableListOf<ActivityController<out Activity>>()

    @After
    fun tearDown() {
        // Activities are destroyed and the main looper drained first, so work queued by their
        // shutdown runs while Koin and the server are still up.
        controllers.forEach { it.pause().stop().destroy() }
        shadowOf(Looper.getMainLooper()).idle()
        stopKoin()
        backend.stop()
        // Clears the WorkManager delegate so a later test does not pick up this test's instance.
        WorkManagerImpl.setDelegate(null)
    }

    @OptIn(DelicateCoroutinesApi::class)
    @Test
    fun aHeldTicketGetsItsExpiryReminderFromHomeAndAgainAfterABoot() {
        val now = OffsetDateTime.now(ZoneOffset.UTC)
        // Valid from ten minutes ago to fifty minutes ahead, so the ticket is active and its
        // expiry lies in the future, leaving a reminder time to schedule.
        backend.tickets += HeldTicket("t-remind", "Single ticket", listOf("RUT:FareZone:4"), now.minusMinutes(10), now.plusMinutes(50))
        // Robolectric has no AndroidKeyStore provider, so one is installed before the app code
        // that needs it runs.
        FakeAndroidKeyStore.install()
        // Reset again before the next line, which with lazy application loading is where
        // MainApplication gets created.
        WorkManagerImpl.setDelegate(null)
        val app = ApplicationProvider.getApplicationContext<MainApplication>()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
        // the user has turned the ticket reminders on in the notification settings
        val consent = GlobalScope.async(Dispatchers.IO) { GlobalContext.get().get<NotificationRepository>().updateConsent(NotificationTypes.TICKET_EXPIRATION) }
        // await gives up after ten seconds without failing, so a consent call that never completes
        // shows up as a later assertion failure.
        await { consent.isCompleted }

        // home loads the held ticket
        controllers += Robolectric.buildActivity(HomeScreenActivity::class.java).setup()
        // Home loads the ticket asynchronously, so the test polls until a reminder alarm appears.
        await { reminders(alarms).isNotEmpty() }
        // single() also fails if home scheduled more than one reminder for the ticket.
        val set = reminders(alarms).single().triggerAtTime

        // a boot ends the app and clears its alarms; the boot broadcast sets the stored reminder again
        controllers.onEach { it.pause().stop().destroy() }.clear()
        // Cancelling through the AlarmManager removes the alarm from the shadow's list as a boot
        // would, so the next wait sees only what the boot broadcast sets.
        reminders(alarms).forEach { app.getSystemService(AlarmManager::class.java)!!.cancel(it.operation!!) }
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        await { reminders(alarms).isNotEmpty() }
        val again = reminders(alarms).single()
        // The trigger time must equal the one home chose, showing the stored reminder was
        // restored.
        assertEquals(set, again.triggerAtTime)

        // Firing sends the receiver's broadcast; idling the main looper lets it run and post.
        alarms.fireAlarm(again)
        shadowOf(Looper.getMainLooper()).idle()
        val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
        // The notification title is expected to be the ticket's name, "Single ticket".
        assertEquals(listOf("Single ticket"), posted.map { it.extras.getString(NotificationCompat.EXTRA_TITLE) })
    }

    /**
     * Keeps only alarms whose PendingIntent targets NotificationAlarmReceiver, skipping alarms
     * with no PendingIntent and those the app sets for other components.
     */
    private fun reminders(alarms: ShadowAlarmManager) =
        alarms.scheduledAlarms.filter { it.operation != null && shadowOf(it.operation).savedIntent.component?.className == NotificationAlarmReceiver::class.java.name }

    /**
     * Polls until the condition holds or ten seconds pass, returning quietly on timeout so the
     * following assertion reports the failure; each round sleeps 20 ms for background threads,
     * then advances the main looper by 100 ms so posted and delayed main-thread work runs.
     */
    private fun await(until: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!until() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
    }
}
