/*
 * Binds the single group type of PolyLineLayerGroup to a bare Mapbox Style, draws one
 * service-journey polyline, and checks the GeoJSON source and line layer named after the journey
 * id. The coordinates come from the polyline's points. The expected line-color is the bus mode
 * colour #E60000, not the polyline's own blue ThemeColor.
 */
package app.map.layer

import android.app.Application
import android.graphics.Color
import com.mapbox.geojson.LineString
import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.getLayer
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.mapbox.maps.extension.style.sources.getSourceAs
import location2.GeoPoint
import no.calvadex.app.feature.map.item.MapItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import travel.model.ThemeColor
import travel.model.TransportMode
import travel.model.TransportModeDetails

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PolyLineLayerGroupTest {
    @Test
    fun eachServiceJourneyIsDrawnAsALineInItsModesColour() {
        val style = Style()
        val group = PolyLineLayerGroup()
        // single() also asserts that the group has exactly one type; binding it prepares the style
        // for the source and layer read below.
        group.groupTypes().single().bind(style, RuntimeEnvironment.getApplication())
        val bus = TransportModeDetails(TransportMode.Bus, ThemeColor("#E60000", "#E60000"), ThemeColor.createWhite())

        group.updatePolyLines(
            listOf(MapItem.ServiceJourneyPolyline("31", bus, listOf(GeoPoint(59.91, 10.75), GeoPoint(59.92, 10.76)), ThemeColor("#0000FF", "#0000FF"))),
        )

        // The source and layer ids end with the journey id, which is 31 here.
        val line = style.getSourceAs<GeoJsonSource>("polylineServiceJourneyLineSource31")!!.data!!.features()!!.single()
        // GeoJSON stores longitude first, so the second values of the points, 10.75 and 10.76,
        // come back as longitudes.
        assertEquals(listOf(10.75, 10.76), (line.geometry() as LineString).coordinates().map { it.longitude() })
        assertEquals(
            Expression.color(Color.parseColor("#E60000")).toString(),
            style.getLayer("polylineServiceJourneyLineLayer31")!!.properties["line-color"].toString(),
        )
    }
}
