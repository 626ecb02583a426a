/*
 * Checks that StopPlaceMapLayer.bind writes its stop items into stopPlaceSource, one feature per
 * stop in input order with its id and mode list. The same call is expected to add the two zoom
 * layers, the selected layer and images named after each mode list. It also logs each stop that
 * has no modes, and the logger keeps only the stopPlaceId attribute of each message.
 */
package no.calvadex.app.component.map2.myspacedefault

import android.app.Application
import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.layers.getLayer
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.mapbox.maps.extension.style.sources.getSourceAs
import kotlinx.coroutines.GlobalScope
import location2.GeoPoint
import monitoring.datadog.AppLogger
import monitoring.datadog.LogLevel
import no.calvadex.app.common.android.AndroidResources
import no.calvadex.app.common.android.stringbff.BffStringResources
import no.calvadex.app.common.android.stringbff.FileBackedStringsCache
import no.calvadex.app.feature.map.item.MapItem
import no.calvadex.lib.data.place.Place
import no.calvadex.lib.data.place.PlaceDetails
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import travel.model.TransportMode
import travel.model.TransportModeDetails

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StopPlaceMapLayerTest {
    /**
     * Every stop is unselected and sits at the same point, named "Stop" followed by its id, with
     * one TransportModeDetails per given mode; with no modes its list is empty.
     */
    private fun stop(id: String, vararg modes: TransportMode) = MapItem.StopPlace(
        selected = false,
        stopPlace = PlaceDetails.StopPlace(Place(id, "Stop $id", GeoPoint(59.91, 10.75)), modes.map { TransportModeDetails.create(it) }),
    )

    @Test
    fun stopsAreDrawnWithTheIconsOfTheirModesAndAStopWithoutModesIsLogged() {
        val logged = mutableListOf<String?>()
        val logger = object : AppLogger {
            override fun log(message: String, level: LogLevel, throwable: Throwable?, attributes: Map<String, String?>) {
                logged += attributes["stopPlaceId"]
            }
        }
        val app = RuntimeEnvironment.getApplication()
        val style = Style()
        val layer = StopPlaceMapLayer(
            listOf(stop("NSR:1", TransportMode.Tram, TransportMode.Bus), stop("NSR:2")),
            AndroidResources(app, BffStringResources(lazyOf(FileBackedStringsCache(app, GlobalScope)), app)),
            logger,
        )

        layer.bind(style, app)

        val features = style.getSourceAs<GeoJsonSource>("stopPlaceSource")!!.data!!.features()!!
        assertEquals(listOf("NSR:1", "NSR:2"), features.map { it.getStringProperty("stopPlaceId") })
        // Modes are joined with ", " in the given order, so Tram then Bus gives "Tram, Bus", and
        // the expected image names add that text after the Circle, Box and stopPlaceselected
        // prefixes.
        assertEquals("Tram, Bus", features[0].getStringProperty("TransportModeList"))
        listOf("CircleTram, Bus", "BoxTram, Bus", "stopPlaceselectedTram, Bus").forEach { assertNotNull(it, style.getStyleImage(it)) }
        listOf("stopPlaceZoom2Layer", "stopPlaceZoom3Layer", "stopPlaceSelectedLayer").forEach { assertNotNull(it, style.getLayer(it)) }
        // Only NSR:2, the stop with no modes, is logged.
        assertEquals(listOf("NSR:2"), logged)
    }
}
