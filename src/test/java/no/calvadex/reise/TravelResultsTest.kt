package no.calvadex.reise

import android.content.Intent
import android.widget.ListView
import androidx.test.core.app.ApplicationProvider
import no.calvadex.reise.model.Place
import no.calvadex.reise.model.Travel
import no.calvadex.reise.model.TravelSearch
import no.calvadex.reise.ui.activity.TravelResultsActivity
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config

@RunWith(ReiseTestRunner::class)
@Config(application = RuterApplication::class)
class TravelResultsTest {
    private fun place(name: String, x: Double, y: Double) = Place(name, x, y).apply { type = Place.TYPE_POI }

    @Test
    fun aTripSearchListsTheBackendsProposals() {
        val backend = ReiseHost.startBackend()
        try {
            val search = TravelSearch(place("Home", 597000.0, 6643000.0), place("Work", 601000.0, 6645000.0), DateTime.now(), true, true)
            val intent = Intent(ApplicationProvider.getApplicationContext(), TravelResultsActivity::class.java).putExtra("search", search)
            val activity = Robolectric.buildActivity(TravelResultsActivity::class.java, intent).setup().get()
            val list = activity.findViewById<ListView>(R.id.travel_alternatives_list)!!
            assertTrue(ReiseHost.idleUntil { list.adapter != null && list.adapter.count - list.headerViewsCount - list.footerViewsCount > 0 })
            val first = list.adapter.getItem(list.headerViewsCount) as Travel
            assertEquals(listOf("WalkingStage", "TravelStage", "WalkingStage"), first.stages.map { it.javaClass.simpleName })
        } finally {
            backend.stop()
        }
    }
}
