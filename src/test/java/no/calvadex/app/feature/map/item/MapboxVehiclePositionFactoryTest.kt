/*
 * Tests MapboxVehiclePositionFactory.updateVehicles on fresh Style objects. The first test checks
 * that a layer and a GeoJSON source named by vehicle id are added only for vehicles with a
 * position, with the id stored as the tappable feature id. The second calls updateVehicles for the
 * same vehicle on two styles, advances the main looper and checks that the pulse radius changes
 * only on the newer style. Resources come from AndroidResources backed by a string repository
 * holding no downloaded strings.
 */
package no.calvadex.app.feature.map.item

import android.app.Application
import android.graphics.Color
import android.os.Looper
import com.mapbox.geojson.Point
import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.layers.getLayer
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.mapbox.maps.extension.style.sources.getSourceAs
import java.time.Duration
import location2.GeoPoint
import kotlinx.coroutines.flow.MutableStateFlow
import no.calvadex.app.common.android.AndroidResources
import no.calvadex.lib.data.stringres.model.BFFStrings
import no.calvadex.app.common.android.stringbff.BffStringRepository
import no.calvadex.app.common.android.stringbff.BffStringResources
import no.calvadex.lib.data.vehicle.ProgressState
import no.calvadex.lib.data.vehicle.VehicleProgress
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import travel.model.TransportMode
import travel.model.TransportModeDetails

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MapboxVehiclePositionFactoryTest {
    /**
     * Builds a bus vehicle item in which only the id and the optional position vary, so those two
     * alone decide the output.
     */
    private fun vehicle(id: String, position: GeoPoint?) = MapItem.Vehicle(
        color = Color.RED,
        publicCode = "31",
        transportModeDetails = TransportModeDetails.create(TransportMode.Bus),
        vehicle = VehicleProgress.VehicleProgressUpdate(id, position, ProgressState.UNKNOWN, "quay", false, "journey", 0),
        pointsToFitInCameraViewport = emptyList(),
    )

    /**
     * Repository reporting an empty string map at version 0 and ignoring updates, so
     * BffStringResources has no downloaded strings to use.
     */
    private object NoDownloadedStrings : BffStringRepository {
        override suspend fun updateStrings(strings: BFFStrings) = Unit
        override fun observeStrings() = MutableStateFlow(BFFStrings(0, emptyMap()))
        override fun getVersion() = 0
    }

    @Test
    fun onlyVehiclesWithAPositionAreDrawnAtThatPosition() {
        val style = Style()
        val app = RuntimeEnvironment.getApplication()

        MapboxVehiclePositionFactory.updateVehicles(
            AndroidResources(app, BffStringResources(lazyOf(NoDownloadedStrings), app)),
            style,
            listOf(vehicle("v1", GeoPoint(59.91, 10.75)), vehicle("v2", null)),
        )

        // Layer and source ids are a fixed prefix plus the vehicle id, so v2, which has no
        // position, must get no layer at all.
        assertNotNull(style.getLayer("VEHICLE_POSITION_VEHICLE_LAYER_ID_v1"))
        assertNull(style.getLayer("VEHICLE_POSITION_VEHICLE_LAYER_ID_v2"))
        val features = style.getSourceAs<GeoJsonSource>("VEHICLE_POSITION_VEHICLE_SOURCE_ID_v1")!!.data!!.features()!!
        assertEquals(listOf("v1"), features.map { it.getStringProperty("tappable_feature_id") })
        // GeoPoint(59.91, 10.75) must land with 10.75 in the longitude slot of the GeoJSON point.
        assertEquals(10.75, (features[0].geometry() as Point).longitude(), 0.0)
    }

    @Test
    fun aPulseMadeAgainOnANewStyleNoLongerDrivesTheOldStyle() {
        val app = RuntimeEnvironment.getApplication()
        val resources = AndroidResources(app, BffStringResources(lazyOf(NoDownloadedStrings), app))
        val oldStyle = Style()
        val newStyle = Style()

        MapboxVehiclePositionFactory.updateVehicles(resources, oldStyle, listOf(vehicle("v3", GeoPoint(59.91, 10.75))))
        // Same vehicle id on a second style; after this call the pulse is expected to be driven on
        // newStyle only.
        MapboxVehiclePositionFactory.updateVehicles(resources, newStyle, listOf(vehicle("v3", GeoPoint(59.91, 10.75))))
        // Advancing the main looper by 500 ms lets the pulse animation's scheduled frames run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

        // 15.0 is the radius expected to remain on the old style's pulse layer after the second
        // call; the new style's radius must differ, showing that the animation advanced there
        // alone.
        assertEquals(15.0, oldStyle.getLayer("VEHICLE_POSITION_PULSE_LAYER_v3")!!.properties["circle-radius"])
        assertNotEquals(15.0, newStyle.getLayer("VEHICLE_POSITION_PULSE_LAYER_v3")!!.properties["circle-radius"])
    }
}
