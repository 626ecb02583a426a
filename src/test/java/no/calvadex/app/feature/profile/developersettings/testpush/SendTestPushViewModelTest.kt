package no.calvadex.app.feature.profile.developersettings.testpush

import android.os.Looper
import appbackend.AppBackendStandIn
import appbackend.AppBackendStandIn.NotificationTopic
import no.calvadex.lib.api.StandInGraphqlClient
import no.calvadex.lib.data.notifications.NotificationsRepository
import notificationsapi.NotificationsService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import timber.log.Timber

@RunWith(RobolectricTestRunner::class)
class SendTestPushViewModelTest {
    /**
     * One category with two topics. The view model is expected to title each item as category :
     * topic, for example Tickets : Period tickets for t2.
     */
    private val backend = AppBackendStandIn(0).start().apply {
        notificationCategories += AppBackendStandIn.NotificationCategory(
            "c1", "ticket_expiration", "Tickets", "Before a ticket runs out",
            listOf(NotificationTopic("t1", "single", "Single tickets"), NotificationTopic("t2", "period", "Period tickets")),
        )
    }
    /**
     * Log messages may arrive from any thread, so every access is synchronized on the list.
     */
    private val logged = mutableListOf<String>()
    private val tree = object : Timber.Tree() {
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            synchronized(logged) { logged += message }
        }
    }

    @After
    fun tearDown() {
        Timber.uproot(tree)
        backend.stop()
    }

    /**
     * Runs up to 500 rounds of idling the main looper and sleeping 10 ms, about five seconds in
     * all. It returns as soon as the condition holds; otherwise the caller's assertion decides.
     */
    private fun awaitUntil(condition: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
    }

    @Test
    fun aTestPushIsSentToTheSelectedTopic() {
        Timber.plant(tree)
        val client = StandInGraphqlClient(backend.port)
        val viewModel = SendTestPushViewModel(client, NotificationsRepository(NotificationsService(client)))
        // items stays null until the topics have loaded.
        awaitUntil { viewModel.items.value != null }
        // Each item's first part holds the title. The one titled Tickets : Period tickets is topic
        // t2.
        viewModel.selectItem(viewModel.items.value!!.first { it.first.title == "Tickets : Period tickets" }.first)

        // The send is confirmed only through the log line that names the message and topic id.
        viewModel.sendTestPush("Hello", "", null)
        awaitUntil { synchronized(logged) { "Sent Hello to t2" in logged } }

        assertTrue(synchronized(logged) { "Sent Hello to t2" in logged })
    }

    @Test
    fun withoutTheBackendTheTopicsStayUnloadedAndNothingCrashes() {
        Timber.plant(tree)
        // what would crash the app: an exception no coroutine of the main thread handles
        val crashes = mutableListOf<Throwable>()
        val handler = Thread.currentThread().uncaughtExceptionHandler
        // Records uncaught exceptions on the test thread instead of letting them fail the test.
        // The previous handler is restored in finally.
        Thread.currentThread().uncaughtExceptionHandler = Thread.UncaughtExceptionHandler { _, e -> crashes += e }
        // nothing listens on port 1, so the category request fails as without network
        val client = StandInGraphqlClient(1)
        val viewModel = SendTestPushViewModel(client, NotificationsRepository(NotificationsService(client)))
        try {
            // Waits until either a crash or any log line shows the failed load has played out.
            awaitUntil { crashes.isNotEmpty() || synchronized(logged) { logged.isNotEmpty() } }
        } finally {
            Thread.currentThread().uncaughtExceptionHandler = handler
        }

        // Expects no crash and items still null, so the failed load leaves the list unloaded.
        assertEquals(emptyList<Throwable>() to null, crashes to viewModel.items.value)
    }
}
