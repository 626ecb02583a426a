/*
 * Manages the screen where a ticket plan's payment method is changed: it remembers which card the
 * user picked and, on confirm, validates the ticket with that card and then starts a payment.
 * Card-list events arrive through onPaymentCardStateChanged and update the shared view state.
 * onConfirmClicked reads that state later, so a card must be selected first; otherwise the button
 * shows an error. Button progress and dialogs are exposed through uiState. A successful change is
 * announced once through viewEffects.
 */
package no.calvadex.app.feature.tickettab.ticketdetails.paymentmethodchangecard

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import no.calvadex.app.AppResources
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.app.compose.components.paymentmethodlist.PaymentSendState
import no.calvadex.app.feature.payment.ui.PaymentMethod
import no.calvadex.lib.data.common.Outcome
import no.calvadex.lib.data.payment.CardsDataSource
import no.calvadex.lib.data.payment.model.PaymentFlow
import no.calvadex.lib.data.ticketV2.TicketRepository2
import no.renbeto.ds.view.buttons.LoadingState
import no.renbeto.ds.view.dialogs.DialogContent

internal class AlroTixChangePaymentMethodViewModel(
    private val ticketPlanId: String,
    private val resourceProvider: ResourceProvider,
    private val ticketDataSource: TicketRepository2,
    private val cardsDataSource: CardsDataSource,
) : ViewModel() {
    /**
     * Holds the selected card id, the primary button's loading state, an error message and an
     * optional dialog. It starts with no card selected.
     */
    private val mutableUiState: MutableStateFlow<TicketPlanChangePaymentMethodViewState> = MutableStateFlow(TicketPlanChangePaymentMethodViewState())
    val uiState: StateFlow<TicketPlanChangePaymentMethodViewState>
        get() = mutableUiState.asStateFlow()

    /**
     * Has no replay or buffer, so an effect emitted while nothing collects viewEffects is lost.
     */
    private val mutableViewEffects: MutableSharedFlow<PaymentMethodChangeResult> = MutableSharedFlow<PaymentMethodChangeResult>()
    val viewEffects: SharedFlow<PaymentMethodChangeResult> = mutableViewEffects.asSharedFlow()

    /**
     * Clears only the dialog; the selected card and button state are kept.
     */
    private fun resetState() {
        mutableUiState.update {
            it.copy(
                dialog = null,
            )
        }
    }

    /**
     * Picking a card also resets the button to Default, so an earlier Error or Success look
     * returns to idle before the next confirm.
     */
    private fun handlePaymentAction(paymentMethod: PaymentMethod) {
        when (paymentMethod) {
            is PaymentMethod.CardPayment -> {
                mutableUiState.update { state ->
                    state.copy(
                        preferredCardId = paymentMethod.card.id,
                        primaryButtonState = LoadingState.Default,
                    )
                }
            }

            is PaymentMethod.CyrazoPayment -> {
                // Nothing to do for this payment method
            }
        }
    }

    private fun sendViewEffect(result: PaymentMethodChangeResult) {
        // emit suspends, so it runs in its own coroutine and callers don't wait.
        viewModelScope.launch {
            mutableViewEffects.emit(result)
        }
    }

    fun onConfirmClicked() {
        // Loading is set before the coroutine starts, so the button reacts at once.
        mutableUiState.update {
            it.copy(
                primaryButtonState = LoadingState.Loading,
            )
        }

        viewModelScope.launch {
            // Read inside the coroutine, so it is whatever card is selected when the coroutine
            // runs.
            val preferredCardId = mutableUiState.value.preferredCardId
            if (preferredCardId == null) {
                mutableUiState.update {
                    it.copy(
                        primaryButtonState = LoadingState.Error,
                        errorMessage = resourceProvider.getString(AppResources.StringIds.CA),
                    )
                }
                return@launch
            }

            when (ticketDataSource.validateTicket(ticketPlanId, preferredCardId)) {
                is Outcome.Success -> {
                    mutableUiState.update {
                        it.copy(
                            primaryButtonState = LoadingState.Success,
                        )
                    }
                    // The payment is started only after validation succeeds and the button shows
                    // Success. The success effect follows once this call returns.
                    cardsDataSource.startPayment(PaymentFlow.TicketPlan, preferredCardId)
                }

                is Outcome.Error -> {
                    mutableUiState.update {
                        it.copy(
                            primaryButtonState = LoadingState.Error,
                        )
                    }
                    // Returning here skips the success effect, so a failed validation shows only
                    // through the button's Error state.
                    return@launch
                }
            }
            sendViewEffect(PaymentMethodChangeResult.Success())
        }
    }

    fun onPaymentCardStateChanged(paymentListCardState: PaymentSendState) {
        when (paymentListCardState) {
            is PaymentSendState.Success -> {
                handlePaymentAction(paymentListCardState.preferredPaymentMethod)
            }

            is PaymentSendState.ExpiredCard -> {
                // Clearing the id sends a later confirm into the null branch with its error
                // message, instead of validating with the expired card.
                mutableUiState.update {
                    it.copy(
                        preferredCardId = null,
                    )
                }
            }

            is PaymentSendState.OnCardClicked -> {
                handlePaymentAction(paymentListCardState.preferredPaymentMethod)
            }

            else -> Unit
        }
    }

    /**
     * Both the confirm and dismiss callbacks call resetState, so either one closes the dialog.
     */
    fun showDialog() {
        val dialogContent =
            DialogContent.Action(
                image = AppResources.Dimens.R9,
                title = resourceProvider.getString(AppResources.StringIds.vA),
                text = resourceProvider.getString(AppResources.StringIds.uA),
                confirmButtonText = resourceProvider.getString(AppResources.StringIds.Ub),
                onClickConfirmButton = { resetState() },
                onDismissRequest = { resetState() },
            )
        mutableUiState.update {
            it.copy(
                dialog = dialogContent,
            )
        }
    }
}
