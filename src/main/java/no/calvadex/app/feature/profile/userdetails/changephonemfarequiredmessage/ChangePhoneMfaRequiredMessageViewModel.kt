/*
 * Reads the phone number and email from the navigation route kept in saved state, then exposes a
 * view state that never changes and a stream of one-time events. The view state's only callback
 * launches a coroutine that emits an OpenCreatePassword event carrying those two values, for the
 * screen to collect and act on.
 */
package no.calvadex.app.feature.profile.userdetails.changephonemfarequiredmessage

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import no.calvadex.app.feature.profile.main.ProfileRoute

class ChangePhoneMfaRequiredMessageViewModel(
    savedStateHandle: SavedStateHandle,
) : ViewModel() {
    /**
     * toRoute decodes the route's arguments from the saved state, so the values also survive
     * process recreation.
     */
    private val route: ProfileRoute.ChangePhoneMfaRequiredMessage = savedStateHandle.toRoute()
    private val phoneNumber = route.phoneNumber
    private val countryCode = route.email

    /**
     * Built once at construction, and the click callback captures this view model.
     */
    private val uiState = MutableStateFlow(createInitialState())
    /**
     * No replay and no buffer: emit waits for collectors, and an event emitted while nothing is
     * collecting is dropped.
     */
    private val effects = MutableSharedFlow<ChangePhoneMfaRequiredMessageEvent>()

    fun getEffects(): SharedFlow<ChangePhoneMfaRequiredMessageEvent> = effects

    fun getUiState(): StateFlow<ChangePhoneMfaRequiredMessageViewState> = uiState

    private fun createInitialState(): ChangePhoneMfaRequiredMessageViewState {
        return ChangePhoneMfaRequiredMessageViewState(
            onToggleMfaClick = {
                sendToggleMfaEffect()
            },
        )
    }

    /**
     * Launching lets the suspending emit run outside the non-suspending click callback, and
     * clearing the view model cancels it.
     */
    private fun sendViewEffect(event: ChangePhoneMfaRequiredMessageEvent) {
        viewModelScope.launch {
            effects.emit(event)
        }
    }

    private fun sendToggleMfaEffect() {
        sendViewEffect(ChangePhoneMfaRequiredMessageEvent.OpenCreatePassword(phoneNumber, countryCode))
    }
}
