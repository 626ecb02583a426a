/*
 * Checks that MapboxPublicEventFactory.addToStyle, called twice on one Style, leaves the centre
 * tooltip image showing the second event's area name. The expected bitmap is drawn with
 * TooltipBitmapFactory and compared pixel by pixel with the style image, which is why native
 * graphics mode is on: bitmaps need real drawing for sameAs to mean anything.
 */
package no.calvadex.app.feature.map.item

import android.app.Application
import app.fetch.NamedLocation
import app.fetch.PublicEvent
import app.fetch.PublicEventArea
import app.fetch.PublicEventMoreInformation
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import com.mapbox.maps.Style
import java.time.LocalDateTime
import location2.GeoPoint
import no.calvadex.lib.data.publicevent.PublicEventType
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MapboxPublicEventFactoryTest {
    /**
     * Builds an event whose only varying field is the area name; the polygon ring starts and ends
     * on the same point, closing it as GeoJSON requires.
     */
    private fun event(areaName: String): PublicEvent {
        val ring = listOf(Point.fromLngLat(10.735, 59.910), Point.fromLngLat(10.740, 59.915), Point.fromLngLat(10.735, 59.910))
        return PublicEvent(
            title = "Parade", type = PublicEventType.PRIDE, line = null,
            area = PublicEventArea(NamedLocation(areaName, GeoPoint(59.912, 10.737)), Polygon.fromLngLats(listOf(ring))),
            moreInformation = PublicEventMoreInformation("Read more", "https://example.org/parade"), locations = listOf(areaName),
            eventStart = LocalDateTime.of(2025, 6, 28, 12, 0), eventEnd = LocalDateTime.of(2025, 6, 28, 15, 30),
        )
    }

    @Test
    fun aLaterEventOnTheSameStyleShowsItsOwnAreaName() {
        val app = RuntimeEnvironment.getApplication()
        val style = Style()

        // This first call registers the image for "Park"; the second must replace it rather than
        // leave the earlier bitmap in place.
        MapboxPublicEventFactory.addToStyle(app, style, event("Park"))
        MapboxPublicEventFactory.addToStyle(app, style, event("Old Town Square"))

        // The arguments here must match what addToStyle uses to draw its tooltip, so the 8 has to
        // follow any change there or sameAs fails.
        val expected = TooltipBitmapFactory.createTooltipBitmap(app, "Old Town Square", 8)
        assertTrue(expected.sameAs(style.getStyleImage("PUBLIC_EVENT_AREA_CENTERICON")))
    }
}
