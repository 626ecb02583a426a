package no.calvadex.reise

import android.Manifest
import android.app.Activity
import android.app.Application
import android.location.Location
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import android.support.v7.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import no.calvadex.reise.ui.activity.HouseNumberActivity
import no.calvadex.reise.ui.activity.MainActivity
import no.calvadex.reise.ui.activity.SearchActivity
import no.calvadex.reise.ui.activity.TravelResultsActivity
import no.calvadex.reise.ui.activity.TravelStagesActivity
import no.calvadex.reise.ui.fragment.StartPage
import org.joda.time.DateTime
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import reisebackend.ReiseBackendStandIn
import java.time.Duration

/** Starts the older generation as Android would, with its backend stand-in on the port of R.string.ruter_api_root_url. */
object ReiseHost {
    fun startBackend(): ReiseBackendStandIn {
        val app = ApplicationProvider.getApplicationContext<Application>()
        return ReiseBackendStandIn(android.net.Uri.parse(app.getString(R.string.ruter_api_root_url)).port)
    }

    /** MainActivity with location permission, given a position in central Oslo as the location service would. */
    fun startMainActivity(): MainActivity {
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val startPage = activity.supportFragmentManager.findFragmentByTag("startPage") as StartPage
        startPage.onLocationUpdate(Location("host").apply { latitude = 59.9127; longitude = 10.7461; time = System.currentTimeMillis() })
        return activity
    }

    /** Opens a drawer page as a tap on its row does (0 start page, 1 favourites, 2 map, 3 travel planner, 4 settings). */
    fun openDrawerPage(activity: MainActivity, row: Int) {
        val rows = activity.mNavigationDrawerFragment.view as ListView
        rows.performItemClick(rows.adapter.getView(row, null, rows), row, row.toLong())
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Picks a place on the search screen that the button opens: the result row [row] for the query (the stand-in
     * answers a stop, a street and an area, in that order); a street goes on to its first house number.
     */
    fun pickPlace(activity: Activity, button: View, query: String, row: Int) {
        button.performClick()
        val started = shadowOf(activity).nextStartedActivityForResult
        val search = Robolectric.buildActivity(SearchActivity::class.java, started.intent).setup().get()
        // The search sends at most one request a second by the wall clock and parks the next one for a check on the
        // main looper, which Robolectric drops between tests and the test clock may run past: wait out the second.
        val next = Class.forName("no.calvadex.reise.network.Backend\$PlaceSearchRequestQueue").getDeclaredField("nextRequestTime").apply { isAccessible = true }
        while ((next.get(null) as DateTime?)?.isBeforeNow == false) Thread.sleep(50)
        search.findViewById<EditText>(R.id.search_input)!!.setText(query)
        val results = search.findViewById<RecyclerView>(R.id.search_result_list)!!
        check(idleUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); results.findViewHolderForAdapterPosition(row) != null }) { "no search results for $query" }
        results.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        shadowOf(search).nextStartedActivityForResult?.let { street ->
            val houses = Robolectric.buildActivity(HouseNumberActivity::class.java, street.intent).setup().get()
            val numbers = houses.findViewById<RecyclerView>(R.id.house_numbers_list)!!
            check(idleUntil { numbers.findViewHolderForAdapterPosition(0) != null }) { "no house numbers for $query" }
            numbers.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
            shadowOf(search).receiveResult(street.intent, shadowOf(houses).resultCode, shadowOf(houses).resultIntent)
        }
        shadowOf(activity).receiveResult(started.intent, shadowOf(search).resultCode, shadowOf(search).resultIntent)
    }

    /** Plans a trip for now on the travel planner page between the places picked (see pickPlace) and opens the results. */
    fun planTrip(activity: MainActivity, from: String, fromRow: Int, to: String, toRow: Int): TravelResultsActivity {
        openDrawerPage(activity, 3)
        pickPlace(activity, activity.findViewById<View>(R.id.from_button)!!, from, fromRow)
        pickPlace(activity, activity.findViewById<View>(R.id.to_button)!!, to, toRow)
        activity.findViewById<View>(R.id.search_button)!!.performClick()
        return Robolectric.buildActivity(TravelResultsActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
    }

    /** Once the trips have come, opens the one the results list opens on (earlier trips stand above it) in its stages. */
    fun openStages(results: TravelResultsActivity): TravelStagesActivity {
        val list = results.findViewById<ListView>(R.id.travel_alternatives_list)!!
        check(idleUntil { list.adapter != null && list.adapter.count > list.headerViewsCount + list.footerViewsCount }) { "no trips" }
        list.adapter.getView(list.firstVisiblePosition, null, list).performClick()
        return Robolectric.buildActivity(TravelStagesActivity::class.java, shadowOf(results).nextStartedActivity).setup().get()
    }

    /** Runs the main looper until the condition holds (backend answers arrive on other threads). */
    fun idleUntil(timeoutMillis: Long = 10_000, condition: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMillis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return true
            Thread.sleep(50)
        }
        return false
    }

    fun viewTree(view: View, depth: Int = 0, out: StringBuilder = StringBuilder()): String {
        if (view.visibility != View.VISIBLE) return out.toString()
        val id = if (view.id > 0) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        out.append("  ".repeat(depth)).append(view.javaClass.simpleName)
        if (id != null) out.append(" #").append(id)
        if (view is TextView && view.text.isNotEmpty()) out.append(" \"").append(view.text).append('"')
        out.append('\n')
        if (view is ViewGroup) for (i in 0 until view.childCount) viewTree(view.getChildAt(i), depth + 1, out)
        return out.toString()
    }
}
