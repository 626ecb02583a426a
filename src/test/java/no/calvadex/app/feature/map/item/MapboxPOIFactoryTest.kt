/*
 * Verifies that MapboxPOIFactory.addPoiLayers turns POI map items into GeoJSON features on a fresh
 * Style, read back from the source registered under SOURCE_ID. Each feature must carry its item's
 * id under ID_PROPERTY, its selection flag and its coordinates, in input order.
 */
package no.calvadex.app.feature.map.item

import android.app.Application
import com.mapbox.geojson.Point
import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.mapbox.maps.extension.style.sources.getSourceAs
import location2.GeoPoint
import no.calvadex.lib.data.poi.PointOfInterest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MapboxPOIFactoryTest {
    @Test
    fun pointsOfInterestBecomeTappableFeaturesWithTheirSelection() {
        val style = Style()
        val pois = listOf(
            MapItem.POI(selected = true, poi = PointOfInterest("poi-1", "Opera", "", GeoPoint(59.907, 10.753))),
            MapItem.POI(selected = false, poi = PointOfInterest("poi-2", "Fortress", "", GeoPoint(59.907, 10.736))),
        )

        MapboxPOIFactory.addPoiLayers(RuntimeEnvironment.getApplication(), style, pois)

        // The !! calls turn a missing source, data or feature list into a NullPointerException
        // that fails the test.
        val features = style.getSourceAs<GeoJsonSource>(MapboxPOIFactory.SOURCE_ID)!!.data!!.features()!!
        assertEquals(listOf("poi-1", "poi-2"), features.map { it.getStringProperty(MapboxPOIFactory.ID_PROPERTY) })
        // The first item is selected and the second is not, so swapped or lost flags show up as a
        // mismatch.
        assertEquals(listOf(true, false), features.map { it.getBooleanProperty("is_selected") })
        val first = features[0].geometry() as Point
        // GeoJSON stores longitude first, so GeoPoint(59.907, 10.753) must come out with longitude
        // 10.753 and latitude 59.907; the exact 0.0 delta also catches a swap.
        assertEquals(10.753, first.longitude(), 0.0)
        assertEquals(59.907, first.latitude(), 0.0)
    }
}
