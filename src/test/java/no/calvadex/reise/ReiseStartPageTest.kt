package no.calvadex.reise

import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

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
            val card = activity.findViewById<android.view.View>(R.id.card_view)!!
            assertEquals(activity.getString(R.string.nearby_stops_header), card.findViewById<TextView>(R.id.header)!!.text.toString())
            val first = list.findViewHolderForAdapterPosition(0)!!.itemView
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
            assertTrue(ReiseHost.idleUntil { (activity.findViewById<ViewGroup>(R.id.card_container)?.childCount ?: 0) > 0 })
            val cards = activity.findViewById<ViewGroup>(R.id.card_container)!!
            val lines = (0 until cards.childCount).map { cards.getChildAt(it).findViewById<TextView>(R.id.departure_line_number)!!.text.toString() }
            assertEquals(2, lines.filter { it.isNotEmpty() }.toSet().size)
        } finally {
            backend.stop()
        }
    }
}
