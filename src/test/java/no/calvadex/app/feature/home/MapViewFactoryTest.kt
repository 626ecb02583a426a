/*
 * Checks, under Robolectric with the application context, that MapViewFactory returns one map view
 * instance across repeated getMapView calls instead of building a new one each time.
 */
package no.calvadex.app.feature.home

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import no.calvadex.app.common.location.AndroidLocationManager
import no.calvadex.app.component.map2.MapStyle
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MapViewFactoryTest {
    @Test
    fun theMapIsBuiltOnceAndReused() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val factory = MapViewFactory(context, MapStyle.DefaultLight.styleUrl, AndroidLocationManager(context))

        // assertSame compares references, so an equal but newly built view would still fail.
        assertSame(factory.getMapView(), factory.getMapView())
    }
}
