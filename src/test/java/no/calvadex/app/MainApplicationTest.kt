package no.calvadex.app

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManager
import app.lifecycle.APP_LIFECYCLE_EVENTS
import app.lifecycle.AppLifecycleEvent
import app.modules.scopeName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import no.calvadex.app.common.architecture.ValueHolder
import no.calvadex.app.common.architecture.asFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class MainApplicationTest {
    @After
    fun tearDown() = stopKoin()

    @Test
    fun startsKoinAndWorkManagerAndReportsTheAppComingToTheForeground() {
        val app = ApplicationProvider.getApplicationContext<MainApplication>()
        assertEquals(MainApplication::class.java.name, app.applicationInfo.className)
        val koin = GlobalContext.get()
        assertNotNull(koin.get<CoroutineScope>(named(scopeName)))
        WorkManager.getInstance(app)
        // Robolectric creates no content provider by itself; Android creates the manifest's before Application.onCreate
        Robolectric.setupContentProvider(InitializationProvider::class.java)

        val seen = mutableListOf<AppLifecycleEvent>()
        val events = koin.get<ValueHolder<AppLifecycleEvent>>(named(APP_LIFECYCLE_EVENTS))
        val collecting = CoroutineScope(Dispatchers.Main.immediate).launch { events.asFlow().collect { seen += it } }
        shadowOf(Looper.getMainLooper()).idle()
        Robolectric.buildActivity(ComponentActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        collecting.cancel()
        assertEquals(listOf(AppLifecycleEvent.Foreground), seen)
    }
}
