/*
 * Settings tests that open drawer row 4 and use the preferences page. One test taps each of the
 * first five preference rows, builds SettingsActivity from the intent each tap starts, and records
 * which fragment it shows. Because of that, the order of the rows must match the expected list.
 * The other test searches the page's view tree for the version footer.
 */
package no.calvadex.reise

import android.support.v7.preference.PreferenceFragmentCompat
import no.calvadex.reise.ui.settings.CountyPrefsFragment
import no.calvadex.reise.ui.settings.DeparturesPrefsFragment
import no.calvadex.reise.ui.settings.InfoPrefsFragment
import no.calvadex.reise.ui.settings.MapPrefsFragment
import no.calvadex.reise.ui.settings.SettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(ReiseTestRunner::class)
@Config(application = RuterApplication::class)
class ReiseSettingsTest {
    @Test
    fun eachSettingsRowOpensItsSection() {
        val backend = ReiseHost.startBackend()
        try {
            val activity = ReiseHost.startMainActivity()
            ReiseHost.openDrawerPage(activity, 4)
            val rows = (activity.supportFragmentManager.findFragmentByTag("preferences") as PreferenceFragmentCompat).listView
            // Waiting until position 4 has a view holder means all five rows are bound before any
            // of them is clicked.
            assertTrue(ReiseHost.idleUntil { rows.findViewHolderForAdapterPosition(4) != null })
            val opened = (0..4).map { row ->
                rows.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
                val settings = Robolectric.buildActivity(SettingsActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
                val section = settings.supportFragmentManager.findFragmentById(R.id.container)!!
                // Two rows open the same InfoPrefsFragment, so the activity title is appended to
                // tell them apart. For example, row 3 yields "InfoPrefsFragment " followed by the
                // analytics title.
                section.javaClass.simpleName + if (section is InfoPrefsFragment) " " + settings.title else ""
            }
            assertEquals(listOf(
                CountyPrefsFragment::class.java.simpleName,
                DeparturesPrefsFragment::class.java.simpleName,
                MapPrefsFragment::class.java.simpleName,
                InfoPrefsFragment::class.java.simpleName + " " + activity.getString(R.string.prefs_info_analytics_title),
                InfoPrefsFragment::class.java.simpleName + " " + activity.getString(R.string.prefs_info_about_title),
            ), opened)
        } finally {
            backend.stop()
        }
    }

    @Test
    fun theSettingsFooterShowsTheAppsVersion() {
        val backend = ReiseHost.startBackend()
        try {
            val activity = ReiseHost.startMainActivity()
            ReiseHost.openDrawerPage(activity, 4)
            val page = activity.supportFragmentManager.findFragmentByTag("preferences")!!.view!!
            // The footer text is the prefs_version string formatted with BuildConfig.VERSION_NAME.
            // It is wrapped in quotes because viewTree prints TextView text that way.
            assertTrue(ReiseHost.viewTree(page).contains("\"" + activity.getString(R.string.prefs_version, BuildConfig.VERSION_NAME) + "\""))
        } finally {
            backend.stop()
        }
    }
}
