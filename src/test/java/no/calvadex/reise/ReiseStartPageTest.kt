/*
 * Start-page tests against the backend. They cover the nearby-stop list, the first stop's
 * departures grouped into cards, a line's route through that stop, deviations and severe
 * situations, and the upgrade dialog driven by a response header. Where a test needs extra data,
 * it adds that data to the backend before MainActivity starts, so the app's first requests already
 * see it. openFirstStop holds the shared steps: wait for the stop list, click its first row, then
 * wait for departure cards.
 */
package no.calvadex.reise

import android.content.ContextWrapper
import android.content.Intent
import android.os.Looper
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import cz.msebera.android.httpclient.Header
import cz.msebera.android.httpclient.message.BasicHeader
import no.calvadex.reise.model.DetailedDepartureStop
import no.calvadex.reise.model.Deviation
import no.calvadex.reise.network.RuterAsyncHttpResponseHandler
import no.calvadex.reise.ui.activity.CrisisActivity
import no.calvadex.reise.ui.activity.DeviationsActivity
import no.calvadex.reise.ui.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(ReiseTestRunner::class)
@Config(application = RuterApplication::class)
class ReiseStartPageTest {
    @Test
    fun startPageListsTheStopsNearTheUserFromTheBackend() {
        val backend = ReiseHost.startBackend()
        try {
            val activity = ReiseHost.startMainActivity()
            val list = activity.findViewById<RecyclerView>(R.id.start_page_list)!!
            assertTrue(ReiseHost.idleUntil { (list.adapter?.itemCount ?: 0) > 0 })
            // findViewById returns the first card_view in the hierarchy, which is expected to be
            // the nearby-stops card.
            val card = activity.findViewById<android.view.View>(R.id.card_view)!!
            assertEquals(activity.getString(R.string.nearby_stops_header), card.findViewById<TextView>(R.id.header)!!.text.toString())
            val first = list.findViewHolderForAdapterPosition(0)!!.itemView
            // Nearby stops from the backend carry names starting with "Stop ".
            assertTrue(first.findViewById<TextView>(R.id.place_name)!!.text.startsWith("Stop "))
        } finally {
            backend.stop()
        }
    }

    @Test
    fun aStopsDeparturesComeFromTheBackendGroupedByLine() {
        val backend = ReiseHost.startBackend()
        try {
            val activity = ReiseHost.startMainActivity()
            val list = activity.findViewById<RecyclerView>(R.id.start_page_list)!!
            assertTrue(ReiseHost.idleUntil { (list.adapter?.itemCount ?: 0) > 0 })
            list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
            // Clicking a stop loads its departures asynchronously. card_container gets one child
            // per departure group, so its child count is polled.
            assertTrue(ReiseHost.idleUntil { (activity.findViewById<ViewGroup>(R.id.card_container)?.childCount ?: 0) > 0 })
            val cards = activity.findViewById<ViewGroup>(R.id.card_container)!!
            val lines = (0 until cards.childCount).map { cards.getChildAt(it).findViewById<TextView>(R.id.departure_line_number)!!.text.toString() }
            // Empty line numbers are dropped and duplicates collapse in the set, so the assertion
            // counts distinct lines: exactly two.
            assertEquals(2, lines.filter { it.isNotEmpty() }.toSet().size)
        } finally {
            backend.stop()
        }
    }

    @Test
    fun aStopsDeparturesShowTheirTimesInARow() {
        val backend = ReiseHost.startBackend()
        try {
            val activity = ReiseHost.startMainActivity()
            openFirstStop(activity)
            val times = activity.findViewById<ViewGroup>(R.id.card_container)!!.getChildAt(0).findViewById<RecyclerView>(R.id.departure_horizontal_list)!!
            // The horizontal list adds its row views only after the main looper has run.
            assertTrue(ReiseHost.idleUntil { times.childCount > 0 })
            val row = times.getChildAt(0)
            // A positive height shows the row was measured and laid out, not merely added.
            assertTrue(row.height > 0)
            assertTrue(row.findViewById<TextView>(R.id.departure_time)!!.text.isNotEmpty())
        } finally {
            backend.stop()
        }
    }

    /** Opens the first stop of the start page; returns its name once its departure cards are shown. */
    private fun openFirstStop(activity: MainActivity): String {
        val list = activity.findViewById<RecyclerView>(R.id.start_page_list)!!
        assertTrue(ReiseHost.idleUntil { (list.adapter?.itemCount ?: 0) > 0 })
        val first = list.findViewHolderForAdapterPosition(0)!!.itemView
        val name = first.findViewById<TextView>(R.id.place_name)!!.text.toString()
        first.performClick()
        assertTrue(ReiseHost.idleUntil { (activity.findViewById<ViewGroup>(R.id.card_container)?.childCount ?: 0) > 0 })
        // The returned name lets callers compare later screens against the stop that was opened.
        return name
    }

    @Test
    fun aDepartureGroupOpensItsLinesRouteThroughTheStop() {
        val backend = ReiseHost.startBackend()
        try {
            val activity = ReiseHost.startMainActivity()
            val stop = openFirstStop(activity)
            // Clicking the first card's clickable_container opens the route of that card's line.
            activity.findViewById<ViewGroup>(R.id.card_container)!!.getChildAt(0).findViewById<View>(R.id.clickable_container)!!.performClick()
            assertTrue(ReiseHost.idleUntil { (activity.findViewById<ListView>(R.id.departure_list)?.adapter?.count ?: 0) > 0 })
            val route = activity.findViewById<ListView>(R.id.departure_list)!!.adapter
            // Each adapter item is cast to DetailedDepartureStop; any other type fails the test.
            val stops = (0 until route.count).map { route.getItem(it) as DetailedDepartureStop }
            assertEquals(7, stops.size)
            // Index 3 of seven entries is the middle one: the opened stop has three stops before
            // it and three after it on the route.
            assertEquals(stop, stops[3].name)
            // Once the route is listed, the progress bar must be gone rather than merely
            // invisible.
            assertEquals(View.GONE, activity.findViewById<View>(R.id.progress_bar)!!.visibility)
        } finally {
            backend.stop()
        }
    }

    @Test
    fun aLinesDeviationShowsOnItsDeparturesAndOpensInTheDeviationList() {
        val backend = ReiseHost.startBackend()
        try {
            // The deviation is attached to the lines "1" through "26". The list is built as
            // strings and spread into the vararg, so the first card's line is covered when its
            // number falls in that range.
            backend.addDeviation("Roadworks", "Stops moved", "Until further notice", *(1..26).map { "$it" }.toTypedArray())
            val activity = ReiseHost.startMainActivity()
            openFirstStop(activity)
            val deviations = activity.findViewById<ViewGroup>(R.id.card_container)!!.getChildAt(0).findViewById<ViewGroup>(R.id.departure_deviation_view)!!
            val header = deviations.findViewById<TextView>(R.id.deviation_header)!!
            assertEquals("Roadworks", header.text.toString())
            (header.parent as View).performClick()
            val started = shadowOf(activity).nextStartedActivity
            assertEquals(DeviationsActivity::class.java.name, started.component!!.className)
            val screen = Robolectric.buildActivity(DeviationsActivity::class.java, started).setup().get()
            val list = screen.findViewById<ListView>(android.R.id.list)!!
            // The deviation list fills asynchronously, so it is polled.
            assertTrue(ReiseHost.idleUntil { list.adapter.count > 0 })
            val deviation = list.adapter.getItem(0) as Deviation
            assertEquals(listOf("Roadworks", "Stops moved"), listOf(deviation.header, deviation.lead))
        } finally {
            backend.stop()
        }
    }

    @Test
    fun aSevereSituationOpensTheCrisisBannerAtStart() {
        val backend = ReiseHost.startBackend()
        try {
            // The situation is added before start-up, so it is present in the backend's first
            // answer.
            backend.addSituation("Signal failure", "No metro through the tunnel", "Buses replace the metro", "severe", "5")
            val activity = ReiseHost.startMainActivity()
            var crisis: Intent? = null
            assertTrue(ReiseHost.idleUntil {
                // Each call to nextStartedActivity removes one started intent and returns null
                // once none are left. generateSequence therefore drains the queue and keeps the
                // first CrisisActivity intent, skipping any other activities that were started.
                crisis = generateSequence { shadowOf(activity).nextStartedActivity }.firstOrNull { it.component?.className == CrisisActivity::class.java.name }
                crisis != null
            })
            val screen = Robolectric.buildActivity(CrisisActivity::class.java, crisis).setup().get()
            assertTrue(ReiseHost.viewTree(screen.window.decorView).contains("\"Signal failure\""))
            // Advancing the looper clock by one second lets delayed work on the main activity run
            // before the banner is checked.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.crisis)!!.visibility)
            assertEquals("Crisis banner header open button", activity.findViewById<TextView>(R.id.crisis_banner_header_open_btn)!!.text.toString())
        } finally {
            backend.stop()
        }
    }

    @Test
    fun anAnswerThatPrefersANewerVersionOffersTheUpgradeOverTheMainActivity() {
        val backend = ReiseHost.startBackend()
        try {
            val activity = ReiseHost.startMainActivity()
            // The anonymous handler's own success and failure bodies are empty, so only the base
            // class's onSuccess handling of the response runs.
            object : RuterAsyncHttpResponseHandler() {
                override fun handleOnSuccess(statusCode: Int, headers: Array<Header>?, responseBody: ByteArray?) {}
                override fun handleOnFailure(statusCode: Int, headers: Array<Header>?, errorResponse: ByteArray?, e: Throwable?) {}
            }.onSuccess(200, arrayOf(BasicHeader("X-PreferredVersion", "176")), ByteArray(0))
            val dialog = ShadowDialog.getLatestDialog()
            val upgrade = activity.getString(R.string.upgrade_recommended_text, activity.getString(R.string.app_name))
            assertEquals(upgrade, dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
            // The chain walks from the dialog's context through each ContextWrapper's base context
            // until it ends. MainActivity must be one of those contexts, which shows the dialog
            // belongs to the main activity.
            assertTrue(dialog.isShowing && generateSequence(dialog.context) { (it as? ContextWrapper)?.baseContext }.any { it is MainActivity })
        } finally {
            backend.stop()
        }
    }
}
