/*
 * Composes the service-area information sheet in a plain Application with no Koin graph and checks
 * that both operating-hour lines are shown in 24-hour form. The view model is built directly with
 * fresh sheet and map state. After one idle, the texts of every compose root under the decor view
 * are collected.
 */
package no.calvadex.app.feature.peltalin.sheet.sheets

import android.app.Application
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import app.graphql.DemandResponsiveTransportServiceArea
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import no.calvadex.app.component.bottomsheet2.BottomSheetState
import no.calvadex.app.component.map2.MapState
import no.calvadex.app.feature.travel.drt.info.DemandResponsiveTransportServiceAreaViewModel
import no.calvadex.lib.data.drt.model.OperatingHours
import no.renbeto.ds.themes.TetTheme
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A plain Application replaces the app's own, so the app's startup code does not run.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DemandResponsiveTransportInformationSheetTest {
    /**
     * One string per semantics node, made of its text values joined with commas, or empty for
     * nodes without text.
     */
    private fun texts(view: View): List<String> = when (view) {
        is ViewRootForTest -> {
            fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::all)
            all(view.semanticsOwner.unmergedRootSemanticsNode)
                .map { it.config.getOrNull(SemanticsProperties.Text).orEmpty().joinToString { t -> t.text } }
        }
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun theServiceAreaSheetShowsTheAreasOpeningHours() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Sets the system time format to 24-hour so that the expected strings below are in 24-hour
        // form.
        Settings.System.putString(app.contentResolver, Settings.System.TIME_12_24, "24")
        // Weekday hours are 11:00 to 17:00 and weekend hours are 15:00 to 01:00, which runs past
        // midnight.
        val area = DemandResponsiveTransportServiceArea(
            Polygon.fromLngLats(listOf(listOf(Point.fromLngLat(10.7, 59.9), Point.fromLngLat(10.8, 59.9), Point.fromLngLat(10.7, 59.9)))),
            "Nordstrand",
            OperatingHours.fromStrings("11:00", "17:00"),
            OperatingHours.fromStrings("15:00", "01:00"),
        )
        val viewModel = DemandResponsiveTransportServiceAreaViewModel(area, BottomSheetState(), MapState())
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        controller.get().setContent { TetTheme(darkTheme = false) { DemandResponsiveTransportInformationSheet(viewModel) } }
        shadowOf(Looper.getMainLooper()).idle()
        val shown = texts(controller.get().window.decorView)
        assertTrue(shown.toString(), "Drt service area weekdays 11:00\u201317:00" in shown)
        // The weekend range crosses midnight and is expected as given, from 15:00 to 01:00.
        assertTrue(shown.toString(), "Drt service area weekends 15:00\u201301:00" in shown)
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
