/*
 * Keeps the screen's state in one MutableStateFlow and writes the style URL to UserPrefs. On
 * creation it copies the stored URL into state; after that, edits change only state until
 * saveStyle stores them. Each setter replaces one field with copy inside update.
 */
package Q5

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import no.calvadex.lib.data.user.prefs.UserPrefs
import no.renbeto.ds.view.buttons.LoadingState

class DeveloperSettingsMapboxStyleViewModel(
    private val userPreferences: UserPrefs
) : ViewModel() {
    /**
     * Private and mutable; callers get a read-only view through getState.
     */
    private val state = MutableStateFlow(MapboxStyleViewState())

    init {
        // A missing stored URL (null) becomes "", so the field starts empty.
        setStyleUrl(userPreferences.getMapboxStyleUrl() ?: "")
    }

    fun getState(): StateFlow<MapboxStyleViewState> = state

    fun resetStyle() {
        // Stores an empty string rather than removing the value.
        userPreferences.setMapboxStyleUrl("")
        setSecondaryButtonState(
            LoadingState.Success
        )

    }

    fun setProgressButtonState(progressButtonState: LoadingState) {
        state.update {
            it.copy(
                progressButtonState = progressButtonState
            )
        }
    }

    fun saveStyle() {
        val styleUrl = getState().value.styleUrl
        // With empty input nothing is written and the button is not set to Success, so it keeps
        // its current state.
        if (styleUrl.isNotEmpty()) {
            userPreferences.setMapboxStyleUrl(styleUrl)
            setProgressButtonState(LoadingState.Success)
        }
    }

    fun setSecondaryButtonState(progressButtonState: LoadingState) {
        state.update {
            it.copy(
                secondaryButtonState = progressButtonState
            )
        }
    }

    fun setStyleUrl(styleUrl: String) {
        state.update {
            it.copy(
                styleUrl = styleUrl
            )
        }
    }

}
