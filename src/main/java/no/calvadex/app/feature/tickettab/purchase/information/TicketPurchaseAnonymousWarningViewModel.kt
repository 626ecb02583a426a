/*
 * Backs the warning shown before buying a ticket without a profile. The view state carries
 * callbacks that route to private handlers here. The buy and login handlers emit one-shot events
 * on a shared flow, and login first logs a sign-in click. The switch handler updates the checked
 * flag and passes the same value to user preferences.
 */
package no.calvadex.app.feature.tickettab.purchase.information

import androidx.compose.runtime.Stable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.profile.AnalyticsEvent
import app.profile.trackSignInClicked
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import no.calvadex.core.analytics.AnalyticsClient
import no.calvadex.lib.data.user.prefs.UserPrefs

@Stable
internal class TicketPurchaseAnonymousWarningViewModel(
    private val analyticsClient: AnalyticsClient,
    private val userPreferences: UserPrefs,
) : ViewModel() {
    private val mutableUiState = MutableStateFlow(createInitialState())

    /**
     * A default MutableSharedFlow keeps no replay, so an event emitted while no collector is
     * subscribed is dropped.
     */
    private val mutableEffects = MutableSharedFlow<TicketPurchaseAnonymousWarningEvent>()

    /**
     * Returns a [StateFlow] which holds the current state
     */
    val state: StateFlow<TicketPurchaseAnonymousWarningViewState>
        get() = mutableUiState.asStateFlow()

    /**
     * Returns a [SharedFlow] which emits view model effects.
     */
    val effects: SharedFlow<TicketPurchaseAnonymousWarningEvent>
        get() = mutableEffects.asSharedFlow()

    /**
     * emit is a suspending call, so it runs in a coroutine on viewModelScope, which lets the plain
     * callbacks fire events.
     */
    private fun emitEffect(event: TicketPurchaseAnonymousWarningEvent) {
        viewModelScope.launch {
            mutableEffects.emit(event)
        }
    }

    /**
     * The lambdas only run when the view calls them, after construction, so mutableEffects,
     * declared later, is set by then.
     */
    private fun createInitialState(): TicketPurchaseAnonymousWarningViewState =
        TicketPurchaseAnonymousWarningViewState(
            onBuyWithoutProfile = { onBuyWithoutProfile() },
            onLogin = { onLogin() },
            onShowWarningSwitched = { onShowWarningSwitched(it) },
        )

    private fun onBuyWithoutProfile() {
        emitEffect(TicketPurchaseAnonymousWarningEvent.OnBuyWithoutProfile)
    }

    private fun onLogin() {
        analyticsClient.trackSignInClicked(source = AnalyticsEvent.TicketPurchaseAnonymousWarning)
        emitEffect(TicketPurchaseAnonymousWarningEvent.OnLogin)
    }

    private fun onShowWarningSwitched(isChecked: Boolean) {
        mutableUiState.update {
            it.copy(
                isDoNotShowWarningChecked = isChecked,
            )
        }

        userPreferences.setHasShownBuyingTicketAnonymously(isChecked)
    }
}
