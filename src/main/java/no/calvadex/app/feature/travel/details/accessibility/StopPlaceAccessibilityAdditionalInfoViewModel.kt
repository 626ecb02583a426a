/*
 * Loads one data point's cached accessibility option when the view model is created and exposes it
 * as a read-only state flow. The flow starts at null and stays null until the background read
 * completes, so observers must handle that empty state.
 */
package no.calvadex.app.feature.travel.details.accessibility

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import no.calvadex.lib.data.accessibility.AccessibilityLocalSource
import no.calvadex.lib.data.accessibility.AccessibilityItems

class StopPlaceAccessibilityAdditionalInfoViewModel(
    private val dataPointId: String,
    private val cache: AccessibilityLocalSource,
) : ViewModel() {
    private val stateFlow = MutableStateFlow<AccessibilityItems.OptionItem?>(null)

    init {
        getAccessibilityInfo()
    }

    // Reads the cached accessibility data for the data point off the main thread.
    private fun getAccessibilityInfo() {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                stateFlow.value = cache.getOption(dataPointId)
            }
        }
    }

    /**
     * Typed as StateFlow so callers can read and collect the value but not set it.
     */
    val accessibilityInfo: StateFlow<AccessibilityItems.OptionItem?>
        get() = stateFlow
}
