/*
 * Checks that a Mapbox style URL saved through the developer-settings view model is kept in shared
 * preferences. A fresh view model over the same preferences reads it back, and after a reset it
 * reads an empty URL.
 */
package Q5

import androidx.test.core.app.ApplicationProvider
import kotlinx.serialization.json.Json
import no.calvadex.lib.data.user.prefs.SharedPrefsUserPreferences
import no.renbeto.ds.view.buttons.LoadingState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DeveloperSettingsMapboxStyleViewModelTest {
    @Test
    fun savedStyleIsShownOnTheNextVisitAndResetClearsIt() {
        val prefs = SharedPrefsUserPreferences(ApplicationProvider.getApplicationContext(), Json)
        val viewModel = DeveloperSettingsMapboxStyleViewModel(prefs)
        viewModel.setStyleUrl("mapbox://styles/dev/test")
        viewModel.saveStyle()
        assertEquals(LoadingState.Success, viewModel.getState().value.progressButtonState)
        // A new view model stands for the next visit, so the URL has to come from the preferences
        // and not from the first instance's state.
        assertEquals("mapbox://styles/dev/test", DeveloperSettingsMapboxStyleViewModel(prefs).getState().value.styleUrl)

        viewModel.resetStyle()
        assertEquals("", DeveloperSettingsMapboxStyleViewModel(prefs).getState().value.styleUrl)
    }
}
