/*
 * Boots MainApplication under Robolectric and checks how it starts. Koin comes up with the app's
 * coroutine scope, and the first activity yields exactly one Foreground event. The lifecycle
 * ValueHolder delivers values only to registered listeners, several view models and use cases
 * resolve, and one dynamic shortcut is published. The application is lazy, so FakeAndroidKeyStore
 * must be installed before the first getApplicationContext call creates it. tearDown stops Koin
 * and clears the WorkManager delegate so the next test starts clean.
 */
package no.calvadex.app

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import app.lifecycle.APP_LIFECYCLE_EVENTS
import app.lifecycle.AppLifecycleEvent
import app.modules.scopeName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import no.calvadex.app.common.architecture.ValueHolder
import no.calvadex.app.common.architecture.asFlow
import no.calvadex.app.component.shortcuts.ShortcutManager
import no.calvadex.app.component.shortcuts.ShortcutType
import no.calvadex.app.feature.notification.NotificationRepository
import no.calvadex.app.feature.fentetix.pelbetec.PelbeTecFeatureFlagUseCase
import no.calvadex.app.feature.fentetix.common.usecases.FenteTixStartUpUseCase
import app.compose.search.SearchField
import no.calvadex.app.feature.search.results.SearchParameters
import app.compose.search.SearchTab
import no.calvadex.app.feature.search.results.SearchViewModel
import no.renbeto.android.crypto.FakeAndroidKeyStore
import no.calvadex.app.feature.tickettab.ticketlist.TicketListViewModel
import no.calvadex.app.feature.tickettab.main.TicketScreenViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
// the app is made when the test first asks for it, once the test has given it the device's key store
@LazyApplication(LazyApplication.LazyLoad.ON)
class MainApplicationTest {
    @After
    fun tearDown() {
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun startsKoinAndWorkManagerReportsTheAppComingToTheForegroundAndSetsUpTheShortcuts() {
        // the device's key store, which Robolectric does not have
        FakeAndroidKeyStore.install()
        val app = ApplicationProvider.getApplicationContext<MainApplication>()
        // Confirms that the manifest names MainApplication as the application class.
        assertEquals(MainApplication::class.java.name, app.applicationInfo.className)
        val koin = GlobalContext.get()
        assertNotNull(koin.get<CoroutineScope>(named(scopeName)))
        WorkManager.getInstance(app)
        // Robolectric creates no content provider by itself; Android creates the manifest's before Application.onCreate
        Robolectric.setupContentProvider(InitializationProvider::class.java)

        val seen = mutableListOf<AppLifecycleEvent>()
        val events = koin.get<ValueHolder<AppLifecycleEvent>>(named(APP_LIFECYCLE_EVENTS))
        // Main.immediate starts collecting at once, before the activity is built, so the
        // Foreground event is not missed. The job is cancelled afterwards so it does not outlive
        // the test.
        val collecting = CoroutineScope(Dispatchers.Main.immediate).launch { events.asFlow().collect { seen += it } }
        shadowOf(Looper.getMainLooper()).idle()
        // Starting an activity brings the app to the foreground. The assertion also catches a
        // duplicate or missing event.
        Robolectric.buildActivity(ComponentActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        collecting.cancel()
        assertEquals(listOf(AppLifecycleEvent.Foreground), seen)
        // a listener given to observe gets each value until it is handed to removeObserver
        val heard = mutableListOf<AppLifecycleEvent>()
        val listener: (AppLifecycleEvent) -> Unit = { heard += it }
        events.observe(listener)
        events.setValue(AppLifecycleEvent.Background)
        events.removeObserver(listener)
        events.setValue(AppLifecycleEvent.Foreground)
        // Only Background is heard, because the listener is removed before Foreground is set.
        assertEquals(listOf(AppLifecycleEvent.Background), heard)

        assertNotNull(koin.get<NotificationRepository>())
        assertNotNull(koin.get<PelbeTecFeatureFlagUseCase>())
        assertNotNull(koin.get<FenteTixStartUpUseCase>())
        assertNotNull(koin.get<TicketListViewModel>())
        assertNotNull(koin.get<TicketScreenViewModel>())
        // SearchViewModel needs its SearchParameters as a Koin parameter to resolve.
        assertNotNull(koin.get<SearchViewModel> { parametersOf(SearchParameters(SearchTab.TripTab, SearchField.From, "From", selectedFrom = null)) })
        var shortcuts = emptyList<ShortcutInfoCompat>()
        // Shortcuts are set up in the background, so the list is polled up to 100 times, 20 ms
        // apart: about two seconds at most. Once the list is non-empty, the remaining rounds do
        // nothing.
        repeat(100) {
            if (shortcuts.isEmpty()) Thread.sleep(20).also { shortcuts = ShortcutManagerCompat.getDynamicShortcuts(app) }
        }
        // No favourites and no travel search yet: only the ticket purchase
        assertEquals(listOf(ShortcutType.PurchaseTicket.toString()), shortcuts.map { it.intent.getStringExtra(ShortcutManager.EXTRA_TYPE_FROM_SHORTCUT) })
    }
}
