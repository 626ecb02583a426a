/*
 * Starts a small Koin graph holding the demand-responsive module with shared sheet state, map
 * state and a silent logger. It shows a service-area feature sheet and composes sheetWithViewModel
 * under that sheet entry's view model store owner. The test checks that the sheet resolves to
 * service-area content, that one map group is added, and that closing the sheet clears the groups.
 */
package no.calvadex.app.feature.peltalin.sheet

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import app.graphql.DemandResponsiveTransportServiceArea
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import monitoring.datadog.AppLogger
import monitoring.datadog.LogLevel
import no.calvadex.app.component.bottomsheet2.BottomSheetState
import no.calvadex.app.component.map2.MapState
import no.calvadex.app.feature.travel.drt.demandResponsiveModule
import no.calvadex.app.feature.travel.drt.info.DemandResponsiveTransportServiceAreaFeatureFlow
import no.calvadex.lib.data.drt.model.OperatingHours
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SheetViewModelTest {
    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun aFeatureSheetsViewModelLivesInItsOwnStoreAndClosingTheSheetTakesItsAreaOffTheMap() {
        val sheets = BottomSheetState()
        val mapState = MapState()
        // A logger that discards every message.
        val logger = object : AppLogger {
            override fun log(message: String, level: LogLevel, throwable: Throwable?, attributes: Map<String, String?>) = Unit
        }
        // The same sheets and mapState instances are bound, so the test can inspect what the
        // module's code changes.
        startKoin { modules(demandResponsiveModule, module { single { sheets }; single { mapState }; single<AppLogger> { logger } }) }
        // The polygon is a ring whose first and last points match; the area name and the two
        // operating-hour pairs are fixed test values.
        val area = DemandResponsiveTransportServiceArea(
            Polygon.fromLngLats(listOf(listOf(Point.fromLngLat(10.7, 59.9), Point.fromLngLat(10.8, 59.9), Point.fromLngLat(10.7, 59.9)))),
            "Nordstrand",
            OperatingHours.fromStrings("11:00", "17:00"),
            OperatingHours.fromStrings("15:00", "01:00"),
        )
        sheets.show(DemandResponsiveTransportServiceAreaFeatureFlow(area))
        // The entry that was just pushed; its view model store owner scopes the sheet's view
        // model.
        val entry = sheets.entries.value.last()
        var content: PeltaLinSheetContent? = null
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        controller.get().setContent {
            // Providing the entry's owner makes view models created inside it live in that entry's
            // store rather than the activity's.
            CompositionLocalProvider(LocalSheetViewModelStoreOwner provides entry.viewModelStoreOwner) {
                content = sheetWithViewModel(entry.bottomSheet)
            }
        }
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(content is PeltaLinSheetContent.DemandResponsiveTransportServiceInformation)
        // One group, present after the sheet's content has been composed.
        assertEquals(1, mapState.groups.value.size)
        sheets.close()
        // Closing the sheet leaves the map with an empty set of groups.
        assertEquals(emptySet<Any>(), mapState.groups.value)

        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
