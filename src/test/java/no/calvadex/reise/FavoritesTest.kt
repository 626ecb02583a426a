/*
 * Covers favourites in the reise app. The tests store and toggle a favourite stop with Favorites,
 * check the realtime URL built for favourite departures and check the favourites drawer page
 * showing line boxes for a stored stop. Others check the stop widget setup list, a days-ahead time
 * label and a trip saved from the stages menu. The UI tests start a backend through ReiseHost,
 * drive the main activity through its helpers and stop the backend in finally.
 */
package no.calvadex.reise

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Looper
import android.support.v7.widget.RecyclerView
import android.widget.ListView
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import no.calvadex.reise.model.DepartureGroup
import no.calvadex.reise.model.Line
import no.calvadex.reise.network.Backend
import no.calvadex.reise.model.Stop
import no.calvadex.reise.persistence.Favorites
import no.calvadex.reise.ui.widget.ConfigureStopWidgetActivity
import no.calvadex.reise.util.TimeUtil
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(ReiseTestRunner::class)
@Config(application = RuterApplication::class)
class FavoritesTest {
    /**
     * Builds a line with the given id and name; transportationType and color are the same for
     * every line.
     */
    private fun line(id: Long, name: String) = Line().apply { apiId = id; this.name = name; transportationType = 2; color = 0xFF0000 }

    @Test
    fun aFavouriteStopIsStoredWithItsLinesAndToggledOffAgain() {
        val favorites = Favorites(ApplicationProvider.getApplicationContext())
        val stop = Stop(3010011, "Jernbanetorget", 597500.0, 6643000.0).apply {
            type = 0
            lines = arrayListOf(line(11, "11"), line(5, "5"))
        }
        // Toggling a stop that is not yet a favourite returns true and stores it.
        assertTrue(favorites.toggleFavoritePlace(stop))

        // The stored entry reads back as a Stop with its name, id and line names, and the set
        // comparison ignores line order.
        val stored = favorites.getFavoritePlaces().single() as Stop
        assertEquals("Jernbanetorget", stored.name)
        assertEquals(3010011L, stored.apiID)
        assertEquals(setOf("11", "5"), stored.lines.map { it.name }.toSet())

        // A second toggle returns false and removes the stop again.
        assertFalse(favorites.toggleFavoritePlace(stop))
        assertTrue(favorites.getFavoritePlaces().isEmpty())
    }

    @Test
    fun theRealtimeRequestAsksForEachFavouriteDeparture() {
        // stop 1's key is part of stop 11's
        val favourites = listOf(11L, 1L).map { stop -> DepartureGroup().apply { fromStopApiId = stop; lineRef = "5"; destination = "Ringen" } }
        // Each favourite appears as stop-line-destination, joined by commas in list order; only
        // the end of the URL is checked.
        assertTrue(Backend.realtimeFavoritesUrl(favourites).endsWith("favouritesRequest=11-5-Ringen,1-5-Ringen"))
    }

    @Test
    fun aFavouriteStopsRowOnTheFavouritesPageShowsItsLineBoxes() {
        val backend = ReiseHost.startBackend()
        try {
            // The favourite is stored before the activity starts, so the page has it to show.
            Favorites(ApplicationProvider.getApplicationContext()).toggleFavoritePlace(Stop(3010011, "Jernbanetorget", 597500.0, 6643000.0).apply {
                type = 0
                lines = arrayListOf(line(11, "11"), line(5, "5"))
            })
            val activity = ReiseHost.startMainActivity()
            // Drawer page 1 is the page the test name calls the favourites page.
            ReiseHost.openDrawerPage(activity, 1)
            // only the favourite stops' rows carry line boxes
            var boxes: RecyclerView? = null
            // assertTrue requires idleUntil to report that the line box list got at least one
            // child.
            assertTrue(ReiseHost.idleUntil { boxes = activity.findViewById(R.id.line_boxes_list); (boxes?.childCount ?: 0) > 0 })
            assertEquals("5", boxes!!.getChildAt(0).findViewById<TextView>(R.id.line_number)!!.text.toString())
        } finally {
            backend.stop()
        }
    }

    @Test
    fun theStopWidgetsSetupScreenListsTheFavouriteStopsAfterTheNearbyChoice() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val stop = Stop(3010011, "Jernbanetorget", 597500.0, 6643000.0).apply { type = 0; lines = arrayListOf(line(11, "11")) }
        Favorites(app).toggleFavoritePlace(stop)
        // The setup screen is opened for widget id 7 through AppWidgetManager.EXTRA_APPWIDGET_ID.
        val intent = Intent(app, ConfigureStopWidgetActivity::class.java).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 7)
        val activity = Robolectric.buildActivity(ConfigureStopWidgetActivity::class.java, intent).setup().get()
        // Idling the main looper runs any posted work before the list rows are counted.
        shadowOf(Looper.getMainLooper()).idle()
        val list = activity.findViewById<ListView>(android.R.id.list)!!
        // Two rows: the nearby choice, then the single favourite at index 1, matched by its
        // mainName.
        assertEquals(2, list.childCount)
        assertEquals(stop.mainName, list.getChildAt(1).findViewById<TextView>(R.id.place_name)!!.text.toString())
    }

    @Test
    fun aSavedTripTenDaysAheadLeavesInTenDays() {
        val activity = Robolectric.buildActivity(Activity::class.java).get()
        // Ten days and thirty minutes ahead; the extra minutes keep the target above ten whole
        // days even if time passes before getTimeUntil reads the clock.
        val shown = TimeUtil.getTimeUntil(DateTime.now().plusDays(10).plusMinutes(30), activity)
        // The label must contain "10" followed by the localized days word, and shown is passed as
        // the failure message.
        assertTrue(shown, shown.contains("10 " + activity.getString(R.string.days)))
    }

    @Test
    fun aTripSavedFromTheStagesMenuShowsOnTheFavouritesPage() {
        val backend = ReiseHost.startBackend()
        try {
            val activity = ReiseHost.startMainActivity()
            // The planned trip feeds openStages, which gives the stages screen whose menu is used
            // next.
            val stages = ReiseHost.openStages(ReiseHost.planTrip(activity, "Jernbanetorget", 0, "Majorstuen", 0))
            // Clicks toggle_favorite in the stages screen's menu through its Robolectric shadow.
            shadowOf(stages).clickMenuItem(R.id.toggle_favorite)

            ReiseHost.openDrawerPage(activity, 1)
            val trip = activity.findViewById<TextView>(R.id.travel_header_text)!!
            // The trip header on the favourites page is the to_place string filled with the
            // destination name.
            assertEquals(activity.getString(R.string.to_place, "Majorstuen"), trip.text.toString())
        } finally {
            backend.stop()
        }
    }
}
