/*
 * Runs the ticket pickup screen. pickupTicket sends the typed code to the repository and turns the
 * validation result into button progress and an error text, and one-off navigation requests go out
 * through viewEffects. The state starts from the optional initialCode and changes only through
 * update calls on the private flow. updateCode edits the code, clearError resets the progress, and
 * pickupTicket reads whatever code is current when its coroutine runs.
 */
package no.calvadex.app.feature.profile.pickup

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import no.calvadex.app.R
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.app.common.extensions.formatWithDashes
import no.calvadex.app.feature.ticket.ProfileSource
import no.calvadex.app.feature.ticket.logClaimedTicket
import no.calvadex.core.analytics.AnalyticsClient
import no.calvadex.lib.data.ticketV2.TicketRepository2
import no.renbeto.ds.view.buttons.LoadingState
import org.koin.android.annotation.KoinViewModel
import app.ticket.result.TicketValidationResult

@KoinViewModel
class PickupViewModel(
    val analyticsClient: AnalyticsClient,
    val resources: ResourceProvider,
    val ticketDataSource: TicketRepository2,
    val initialCode: String?,
) : ViewModel() {
    /**
     * This MutableSharedFlow has no replay and no buffer, so an effect emitted while nothing
     * collects is lost.
     */
    private val _viewEffects = MutableSharedFlow<PickupIntent>()
    val viewEffects: SharedFlow<PickupIntent>
        get() = _viewEffects.asSharedFlow()

    private val _state = MutableStateFlow(
        PickupViewState(
            code = initialCode ?: "",
        ),
    )
    val state: StateFlow<PickupViewState>
        get() = _state.asStateFlow()

    private fun formatCode(code: String): String {
        // Only a seven-character code is passed to formatWithDashes, and any other length goes to
        // the repository unchanged.
        return if (code.length == 7) {
            code.formatWithDashes()
        } else {
            code
        }
    }

    private fun showError(string: String) {
        // The copy leaves errorMessageOnClick as it was, so a click action from an earlier error
        // stays attached to this one.
        _state.update { it.copy(progress = LoadingState.Error, error = string) }
    }

    private fun showErrorWithAction(string: String, onClick: (() -> Unit)? = null) {
        _state.update {
            it.copy(
                progress = LoadingState.Error,
                error = string,
                errorMessageOnClick = onClick,
            )
        }
    }

    private fun emitViewEffect(effect: PickupIntent) {
        viewModelScope.launch {
            _viewEffects.emit(effect)
        }
    }

    private fun openTicketScreen() {
        analyticsClient.logClaimedTicket(ProfileSource.Profile)
    }

    fun pickupTicket() {
        viewModelScope.launch {
            // An empty code returns before progress becomes Loading, so the screen state does not
            // change.
            if (_state.value.code == "") return@launch

            _state.update { it.copy(progress = LoadingState.Loading) }

            val code = formatCode(_state.value.code)

            // The claimed-ticket event is logged before the lookup, so it is recorded even when
            // the code turns out to be invalid.
            openTicketScreen()

            val claimedTicket = ticketDataSource.getTicketPaymentInfo(code)

            when (claimedTicket) {
                is TicketValidationResult.Success -> {
                    _state.update { it.copy(progress = LoadingState.Success) }
                    // Success is shown for 500 ms before TicketPickedUp carries the formatted code
                    // to the screen.
                    delay(500)
                    emitViewEffect(PickupIntent.TicketPickedUp(code))
                }

                is TicketValidationResult.ClientNotSupportedError -> showErrorWithAction(
                    resources.getString(R.string.pickup_error_update_required),
                ) {
                    // Only this error gets a click action. The other showErrorWithAction calls
                    // pass null, which clears any earlier action.
                    emitViewEffect(PickupIntent.ShowUpdateAppIntent)
                }

                is TicketValidationResult.MissingProfile -> showErrorWithAction(
                    resources.getString(R.string.pickup_error_missing_profile),
                )

                is TicketValidationResult.TicketNotFound -> showError(
                    resources.getString(R.string.pickup_error_ticket_not_found),
                )

                is TicketValidationResult.NotVerified -> showErrorWithAction(
                    resources.getString(R.string.pickup_error_not_verified),
                )

                is TicketValidationResult.Error -> showErrorWithAction(
                    resources.getString(R.string.pickup_error_generic),
                )
            }
        }
    }

    fun clearError() {
        // Only progress goes back to Default. The error text stays until updateCode clears it.
        if (state.value.progress == LoadingState.Error) {
            _state.update { it.copy(progress = LoadingState.Default) }
        }
    }

    fun updateCode(code: String) {
        // Input longer than nine characters is ignored and the old code is kept. Accepted input is
        // uppercased, so "ab12" is stored as "AB12", and the error text is cleared.
        if (code.length <= 9) {
            _state.update { it.copy(code = code.uppercase(), error = null) }
        }
    }
}
