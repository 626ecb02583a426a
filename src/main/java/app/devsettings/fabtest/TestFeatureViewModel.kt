/*
 * Keeps one switch row for the staging-products preference and exposes it as a read-only state
 * flow. Toggling the switch writes the new value to the injected preferences, then rebuilds the
 * list from them, so the switch shows what was stored.
 */
package app.devsettings.fabtest

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import no.calvadex.lib.data.user.prefs.UserPrefs
import no.renbeto.ds.view.cells.ItemStyle
import no.renbeto.ds.view.list.ListItem
import org.koin.android.annotation.KoinViewModel

@KoinViewModel
class TestFeatureViewModel(
    private val userPreferences: UserPrefs
) : ViewModel() {

    /**
     * buildSettingsButtons runs here, during construction, and reads userPreferences, which the
     * constructor has already set.
     */
    private val uiState = MutableStateFlow(
        TestFeatureState(
            settingsButtons = buildSettingsButtons()
        )
    )

    private fun buildSettingsButtons(): List<ListItem> {
        return listOf(
            ListItem.NormalItem(
                text = "Include staging products",
                trailing = ItemStyle.Trailing.TrailingSwitch(
                    checked = userPreferences.getShowStagingProducts(),
                    onCheckedChange = { newValue ->
                        userPreferences.setShowStagingProducts(newValue)
                        refreshState()
                    }
                ),
                onClick = null
            )
        )
    }

    // Rebuilds the buttons so the switch reflects the stored preference
    private fun refreshState() {
        uiState.update { prev -> prev.copy(settingsButtons = buildSettingsButtons()) }
    }

    /**
     * Returned as StateFlow, so callers can read the state but cannot set it.
     */
    fun getUiState(): StateFlow<TestFeatureState> = uiState
}
