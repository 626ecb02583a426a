/*
 * Checks which broadcasts make the app redraw its widget, using a WidgetRefresher bound in Koin
 * that releases one semaphore permit per refresh. Each test hands an intent straight to a
 * receiver's onReceive and then waits for a permit. Koin starts in setUp with this one binding and
 * stops in tearDown, so every test starts with a new container.
 */
package no.calvadex.app.feature.notification.receiver

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import java.util.concurrent.Semaphore
import java.util.concurrent.TimeUnit
import no.calvadex.app.notifications.LocaleChangedReceiver
import no.calvadex.app.widget.WidgetRefresher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartupReceiverTest {
    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()
    /**
     * Starts with zero permits. Each refresh adds one and each refreshed() call takes one, so a
     * check is met only by a refresh that no earlier check consumed.
     */
    private val refreshes = Semaphore(0)

    @Before
    fun setUp() {
        val refresher = object : WidgetRefresher {
            // release() returns Unit, which fits the nullable Unit return type. The timed wait in
            // refreshed() lets the refresh arrive after onReceive has returned.
            override suspend fun refresh(): Unit? = refreshes.release()
        }
        startKoin { modules(module { single<WidgetRefresher> { refresher } }) }
    }

    @After
    fun tearDown() = stopKoin()

    /**
     * A true result consumes the permit. A false result comes back only after the full two
     * seconds, so every negative check costs that long.
     */
    private fun refreshed() = refreshes.tryAcquire(2, TimeUnit.SECONDS)

    @Test
    fun bootAndAppUpdateRefreshTheWidgetOtherBroadcastsDoNot() {
        // The manifest routes the system broadcasts to the receivers.
        val receivers = context.packageManager.queryBroadcastReceivers(
            Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(context.packageName), 0)
        // single() throws unless exactly one receiver in the package is registered for
        // BOOT_COMPLETED.
        assertEquals(StartupReceiver::class.java.name, receivers.single().activityInfo.name)

        StartupReceiver().onReceive(context, Intent(Intent.ACTION_BOOT_COMPLETED))
        assertTrue(refreshed())
        StartupReceiver().onReceive(context, Intent(Intent.ACTION_MY_PACKAGE_REPLACED))
        assertTrue(refreshed())
        StartupReceiver().onReceive(context, Intent(Intent.ACTION_SCREEN_ON))
        // This holds only because each of the two earlier refreshes was consumed by its own check.
        assertFalse(refreshed())
    }

    @Test
    fun aNewSystemLanguageRedrawsTheWidget() {
        LocaleChangedReceiver().onReceive(context, Intent(Intent.ACTION_LOCALE_CHANGED))
        assertTrue(refreshed())
    }
}
