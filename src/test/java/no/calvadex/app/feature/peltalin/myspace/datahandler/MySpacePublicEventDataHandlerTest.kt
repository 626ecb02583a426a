/*
 * Tests the public-event data handler with a private Koin application. It holds the public-event
 * module plus proxy stubs for resources, feature flags and device info. Each case gives the
 * handler a stubbed distance and an analytics proxy that records event names, and the test checks
 * when the event tile is emitted and when it is logged.
 */
package no.calvadex.app.feature.peltalin.myspace.datahandler

import androidx.test.core.app.ApplicationProvider
import app.departure.MySpaceItem
import app.fetch.Loader
import app.publicevent.publicEventModule
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import location2.GeoPoint
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.app.common.location.AppLocationManager
import no.calvadex.core.analytics.AnalyticsClient
import no.calvadex.lib.data.flags.FeatureFlagRepository
import no.calvadex.lib.util.deviceinfo.DeviceInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MySpacePublicEventDataHandlerTest {
    /**
     * A standalone koinApplication rather than the global context, closed in tearDown.
     */
    private val koin = koinApplication {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        modules(
            publicEventModule,
            module {
                single<ResourceProvider> { answering { name, args -> if (name == "getString") context.getString(args[0] as Int) else null } }
                // Only the flag with this exact name reads as enabled; every other isEnabled call
                // is false, and other methods return null.
                single<FeatureFlagRepository> { answering { name, args -> if (name == "isEnabled") args[0] == "public-event-oslo-pride-parade" else null } }
                // Each method returns whether its own name is isSupported, so isSupported is true
                // and every other method answers false.
                single<DeviceInfo> { answering { name, _ -> name == "isSupported" } }
            },
        )
    }
    private val logged = mutableListOf<String>()
    private val analytics: AnalyticsClient = answering { name, args -> if (name == "transformEvent") logged += args[0] as String; null }

    /**
     * Builds a dynamic proxy of interface T that routes every call to answer by method name; a
     * null argument array, as for no-argument methods, becomes an empty one.
     */
    private inline fun <reified T> answering(crossinline answer: (String, Array<Any?>) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            answer(method.name, args ?: emptyArray())
        } as T

    private fun handlerAt(metres: Float?) =
        MySpacePublicEventDataHandler(answering { name, _ -> if (name == "distanceTo") metres else null }, koin.koin.get<Loader>(), analytics)

    @After
    fun tearDown() {
        koin.close()
    }

    @Test
    fun theEventTileShowsOnlyWithinTenKilometresOfTheRouteAndIsLoggedWhenShown() {
        // At 2 000 m the tile is in range, so one item is emitted and one event is logged.
        val near = runBlocking { handlerAt(2_000f).getData().first() }
        val event = runBlocking { koin.koin.get<Loader>().loadData() }!!
        assertEquals(event.title, (near?.single() as MySpaceItem.MySpacePublicEvent).event.title)
        assertEquals(1, logged.size)

        // At exactly 10 000 m there is no tile, so the ten-kilometre bound is exclusive. An
        // unknown distance also gives none, and the log count staying at 1 shows that neither case
        // logs.
        assertNull(runBlocking { handlerAt(10_000f).getData().first() })
        assertNull(runBlocking { handlerAt(null).getData().first() })
        assertEquals(1, logged.size)
    }
}
