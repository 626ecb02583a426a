/*
 * Exercises NotificationRepository against a local backend that serves two notification categories
 * over GraphQL, with real shared-preference storage. Server subscriptions are changed through
 * updateConsent or migratePushNotifications and read back through hasConsent. The migration test
 * also removes a subscription directly on the server and runs the migration again to check that
 * the second run does nothing. Constructor dependencies these tests do not reach are filled with
 * proxies that fail on any call.
 */
package no.calvadex.app.feature.notification

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import appbackend.AppBackendStandIn
import appbackend.AppBackendStandIn.NotificationCategory
import appbackend.AppBackendStandIn.NotificationTopic
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import no.calvadex.lib.api.StandInGraphqlClient
import no.calvadex.lib.data.notifications.NotificationsRepository
import no.calvadex.lib.data.user.prefs.SharedPrefsUserPreferences
import notificationsapi.NotificationsService
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NotificationRepositoryTest {
    /**
     * Dynamic proxy for interface T whose every method throws with the method's name, so touching
     * a dependency the test should not use fails with that name; Proxy works for interfaces only.
     */
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ -> error(m.name) } as T

    /**
     * Port 0 lets the OS pick a free port, which the client below reads back from backend.port;
     * category c1 has one topic and c2 has two ticket topics.
     */
    private val backend = AppBackendStandIn(0).start().apply {
        notificationCategories += NotificationCategory("c1", "mobility", "Mobility", "City bikes", listOf(NotificationTopic("t1", "oslo_bysykkel", "City bike")))
        notificationCategories += NotificationCategory(
            "c2", "ticket_expiration", "Tickets", "Before a ticket runs out",
            listOf(
                NotificationTopic("t2", NotificationTypes.TICKET_EXPIRATION_SINGLE_AND_EXTRA_ZONES, "Single tickets"),
                NotificationTopic("t3", NotificationTypes.TICKET_EXPIRATION_PERIOD, "Period tickets"),
            ),
        )
    }
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val preferences = SharedPrefsUserPreferences(context, Json)
    private val source = NotificationsRepository(NotificationsService(StandInGraphqlClient(backend.port)))
    /**
     * The three unused() calls get their types from the constructor's parameter types through
     * reified inference.
     */
    private val repository = NotificationRepository(source, unused(), unused(), unused(), preferences, context)

    /**
     * Stops the server after each test, since every test instance starts its own.
     */
    @After
    fun tearDown() = backend.stop()

    @Test
    fun consentToACategorySubscribesItsTopicsOnTheServer() = runBlocking {
        assertFalse(repository.hasConsent("oslo_bysykkel"))
        // Consent is given by category key and checked by topic key: "mobility" subscribes
        // "oslo_bysykkel", while the period ticket topic in the other category stays off.
        repository.updateConsent("mobility")
        assertTrue(repository.hasConsent("oslo_bysykkel"))
        assertFalse(repository.hasConsent(NotificationTypes.TICKET_EXPIRATION_PERIOD))
    }

    @Test
    fun theMigrationSubscribesOnlyTheRemindersTurnedOnInTheAppAndRunsOnce() = runBlocking {
        // Only the single-ticket preference is on, so the migration should subscribe topic t2 and
        // leave the period topic t3 unsubscribed.
        preferences.setShowSingleTicketExpiryNotification(true)
        repository.migratePushNotifications()
        assertTrue(repository.hasConsent(NotificationTypes.TICKET_EXPIRATION_SINGLE_AND_EXTRA_ZONES))
        assertFalse(repository.hasConsent(NotificationTypes.TICKET_EXPIRATION_PERIOD))

        // Removes the t2 subscription on the server without going through the repository; a
        // repeated migration would subscribe it again, so hasConsent staying false shows the
        // migration runs once.
        source.unsubscribeFromCategory("t2")
        repository.migratePushNotifications()
        assertFalse(repository.hasConsent(NotificationTypes.TICKET_EXPIRATION_SINGLE_AND_EXTRA_ZONES))
    }
}
