/*
 * Constructs a PublicEventViewModel for a hand-built pride event and checks what it puts on the
 * map and how it formats the times. A DeviceInfo proxy answers false to every method returning a
 * primitive boolean and null to the rest, and the resulting state shows 12-hour times. A collector
 * on MapState's point source runs on Dispatchers.Unconfined and starts before the view model, so
 * updates sent during construction are recorded in shown.
 */
package no.calvadex.app.feature.publicevent.ui

import app.fetch.NamedLocation
import app.fetch.PublicEvent
import app.fetch.PublicEventArea
import app.fetch.PublicEventLine
import app.fetch.PublicEventMoreInformation
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import java.lang.reflect.Proxy
import java.time.LocalDateTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import location2.GeoPoint
import map.camera.MapPointsUpdate
import no.calvadex.app.component.bottomsheet2.BottomSheetState
import no.calvadex.app.component.map2.CameraMode
import no.calvadex.app.component.map2.MapState
import no.calvadex.lib.data.publicevent.PublicEventType
import no.calvadex.lib.util.deviceinfo.DeviceInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PublicEventViewModelTest {
    @Test
    fun anEventGoesOnTheMapWithTheCameraOverItsRouteAndAreaAndShowsItsTimesOnTheDeviceClock() {
        val start = GeoPoint(59.912, 10.765)
        val end = GeoPoint(59.911, 10.734)
        // The first and last points are equal, which closes the ring as GeoJSON polygons require.
        val ring = listOf(Point.fromLngLat(10.735, 59.910), Point.fromLngLat(10.740, 59.915), Point.fromLngLat(10.735, 59.910))
        val event = PublicEvent(
            title = "Parade", type = PublicEventType.PRIDE,
            line = PublicEventLine(NamedLocation("Start", start), NamedLocation("End", end), listOf(start, end)),
            area = PublicEventArea(NamedLocation("Park", end), Polygon.fromLngLats(listOf(ring))),
            moreInformation = PublicEventMoreInformation("Read more", "https://example.org/parade"), locations = listOf("Park"),
            eventStart = LocalDateTime.of(2025, 6, 28, 12, 0), eventEnd = LocalDateTime.of(2025, 6, 28, 15, 30),
        )
        // javaPrimitiveType selects methods declared as boolean; any other return type gets null.
        val twelveHourClock = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(DeviceInfo::class.java)) { _, method, _ ->
            if (method.returnType == Boolean::class.javaPrimitiveType) false else null
        } as DeviceInfo
        val mapState = MapState()
        val shown = mutableListOf<MapPointsUpdate>()
        GlobalScope.launch(Dispatchers.Unconfined) { mapState.pointSource.points.collect { shown += it } }

        val viewModel = PublicEventViewModel(event, BottomSheetState(), mapState, twelveHourClock)

        // 15:30 becomes 03:30 PM; uppercasing makes the check independent of the case of the AM/PM
        // marker.
        assertEquals("12:00 PM" to "03:30 PM", viewModel.uiState.value.startTime.uppercase() to viewModel.uiState.value.endTime.uppercase())
        assertEquals("Read more", viewModel.uiState.value.moreInformationText)
        // The route and area end up in a single map group.
        assertEquals(1, mapState.groups.value.size)
        assertEquals(CameraMode.PannedAway, mapState.mode.value)
        // single() requires exactly one update, holding the line's points followed by the ring's.
        // Each Point.fromLngLat(lng, lat) becomes GeoPoint(lat, lng), so (10.735, 59.910) becomes
        // GeoPoint(59.910, 10.735).
        assertEquals(listOf(start, end, GeoPoint(59.910, 10.735), GeoPoint(59.915, 10.740), GeoPoint(59.910, 10.735)),
            (shown.single() as MapPointsUpdate.Multiple).points)
    }
}
