/*
 * Keeps the travel tab's screen state in one MutableStateFlow and exposes it read-only through
 * getState. Two coroutines started from init in viewModelScope feed it: one copies the bottom
 * sheet's expanded flag into the weather badge flag, the other turns connectivity changes into
 * connection-error snack state. The public methods change single fields, and every write goes
 * through update, which copies the latest value.
 */
package no.calvadex.app.feature.peltalin

import androidx.compose.runtime.Stable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import no.calvadex.app.component.bottomsheet2.BottomSheetState
import no.calvadex.app.feature.home.HomeScreenActivityConnectionErrorState
import no.calvadex.lib.util.deviceinfo.DeviceInfo

@Stable
class TravelTabViewModel(
    private val sheetState: BottomSheetState,
    private val deviceInfoProvider: DeviceInfo,
) : ViewModel() {
    private val state = MutableStateFlow(TravelTabViewState())

    init {
        listenForStateChangeForWeatherBadge()
        observeInternetConnection()
    }

    fun getState(): StateFlow<TravelTabViewState> = state

    fun hideWeatherConfetti() {
        state.update {
            it.copy(
                showWeatherConfetti = false
            )
        }
    }

    /**
     * Hides the message and marks it user-closed, so later connectivity losses no longer show it.
     */
    fun showSnack() {
        state.update {
            it.copy(
                snackState = HomeScreenActivityConnectionErrorState(
                    showMessage = false,
                    isUserClosed = true
                )
            )
        }
    }

    private fun listenForStateChangeForWeatherBadge() {
        viewModelScope.launch {
            // The emitted expanded value becomes showWeatherBadge as-is, and collection lasts
            // until viewModelScope is cancelled.
            sheetState.observeExpanded().collect { showBadge ->
                state.update {
                    it.copy(
                        showWeatherBadge = showBadge
                    )
                }
            }
        }
    }

    private fun observeInternetConnection() {
        viewModelScope.launch {
            // distinctUntilChanged drops repeated connectivity values, so a second false in a row
            // cannot post the message again.
            deviceInfoProvider.observeEnabled().distinctUntilChanged().collectLatest { isActive ->
                if (isActive.not() && !state.value.snackState.isUserClosed) {
                    state.update {
                        it.copy(
                            snackState = HomeScreenActivityConnectionErrorState(
                                showMessage = true
                            )
                        )
                    }
                } else if (isActive && getState().value.snackState.showMessage) {
                    state.update {
                        it.copy(
                            snackState = HomeScreenActivityConnectionErrorState(
                                showMessage = false
                            )
                        )
                    }
                }
            }
        }
    }
}
