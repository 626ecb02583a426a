package no.calvadex.app.feature.home

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import defaults.MapDefaults
import no.calvadex.app.common.extensions.pointToLatLng
import no.calvadex.app.common.location.AndroidLocationManager
import no.calvadex.app.component.map2.MapStyle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MapViewFactoryTest {
    @Test
    fun theMapIsBuiltOnceAndOpensOnTheCityCentreWhenNoLocationIsKnown() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val factory = MapViewFactory(context, MapStyle.DefaultLight.styleUrl, AndroidLocationManager(context))

        val mapView = factory.getMapView()

        assertEquals(MapDefaults.center(), mapView.mapboxMap.cameraState.center.pointToLatLng())
        assertSame(mapView, factory.getMapView())
    }
}
