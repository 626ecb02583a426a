/*
 * Robolectric tests of the map page and of a trip's map. Each test starts the backend, launches
 * MainActivity through ReiseHost and waits for getMapAsync to hand out the GoogleMap. It then taps
 * a geographic position, converted to screen pixels, until the slider panel's view tree shows the
 * expected name. The backend is stopped in finally, so a failing assertion still releases its port
 * for the next test.
 */
package no.calvadex.reise

import android.graphics.Point
import android.os.SystemClock
import android.support.v7.widget.RecyclerView
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.LatLng
import no.calvadex.reise.model.TravelSearch
import no.calvadex.reise.ui.activity.TravelMapActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(ReiseTestRunner::class)
@Config(application = RuterApplication::class)
class ReiseMapTest {
    /**
     * Blocks until getMapAsync has delivered the map. idleUntil both runs the main looper, where
     * the callback is delivered, and polls the local variable. The test fails if the map does not
     * arrive before the default timeout.
     */
    private fun mapOf(view: MapView): GoogleMap {
        var map: GoogleMap? = null
        view.getMapAsync { map = it }
        assertTrue(ReiseHost.idleUntil { map != null })
        return map!!
    }

    /** Taps the map view where the position is, as a finger would. */
    private fun tap(view: MapView, map: GoogleMap, position: LatLng) {
        // The projection turns latitude and longitude into pixel coordinates of this map view, so
        // the touch lands where that position is drawn.
        val point: Point = map.projection.toScreenLocation(position)
        val time = SystemClock.uptimeMillis()
        // A down and an up event at the same point, 50 ms apart, make a single tap rather than a
        // drag or a long press.
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, point.x.toFloat(), point.y.toFloat(), 0))
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, point.x.toFloat(), point.y.toFloat(), 0))
    }

    @Test
    fun theMapPageShowsTheStopsAroundAndATapOnOneShowsIt() {
        val backend = ReiseHost.startBackend()
        try {
            val activity = ReiseHost.startMainActivity()
            val list = activity.findViewById<RecyclerView>(R.id.start_page_list)!!
            // The nearby-stop list fills only after the backend's answer arrives on another
            // thread, so the list is polled.
            assertTrue(ReiseHost.idleUntil { (list.adapter?.itemCount ?: 0) > 0 })
            // the nearest stop lies where the user is
            val stop = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.place_name)!!.text.toString()
            // Drawer row 2 is the map page.
            ReiseHost.openDrawerPage(activity, 2)
            // The map fragment's first child is taken to be the MapView; a different first child
            // would fail the cast.
            val view = activity.findViewById<ViewGroup>(R.id.map_fragment)!!.getChildAt(0) as MapView
            val map = mapOf(view)
            val slider = activity.findViewById<View>(R.id.map_slider_content_view)!!
            // The tap is repeated inside the polling loop because markers may not be placed when
            // the first tap arrives. Success means the stop's name appears in quotes in the
            // slider's view tree, the form in which viewTree writes the text of a visible
            // TextView.
            assertTrue(ReiseHost.idleUntil {
                tap(view, map, LatLng(59.9127, 10.7461))
                ReiseHost.viewTree(slider).contains("\"$stop\"")
            })
        } finally {
            backend.stop()
        }
    }

    @Test
    fun aTripsMapShowsItsStopsAndATapShowsTheStage() {
        val backend = ReiseHost.startBackend()
        try {
            val activity = ReiseHost.startMainActivity()
            val stages = ReiseHost.openStages(ReiseHost.planTrip(activity, "Jernbanetorget", 0, "Majorstuen", 0))
            assertTrue(ReiseHost.idleUntil { stages.findViewById<View>(R.id.show_in_map)?.isShown == true })
            stages.findViewById<View>(R.id.show_in_map)!!.performClick()
            val intent = shadowOf(stages).nextStartedActivity
            // The expected name and position come from the first operational stage of the trip in
            // the intent's "search" extra, the same data the map activity receives.
            val stage = intent.getParcelableExtra<TravelSearch>("search")!!.travel.operationalStages[0]
            val trip = Robolectric.buildActivity(TravelMapActivity::class.java, intent).setup().get()
            val view = trip.findViewById<MapView>(R.id.mapView)!!
            val map = mapOf(view)
            val slider = trip.findViewById<View>(R.id.map_slider_content_view)!!
            assertTrue(ReiseHost.idleUntil {
                tap(view, map, stage.departurePlace.latLng)
                ReiseHost.viewTree(slider).contains("\"${stage.departurePlace.mainName}\"")
            })
        } finally {
            backend.stop()
        }
    }
}
