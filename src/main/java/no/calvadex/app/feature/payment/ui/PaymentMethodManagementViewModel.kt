package no.calvadex.app.feature.payment.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import no.calvadex.app.AppResources
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.app.compose.components.paymentmethodlist.PaymentSendState
import no.calvadex.lib.data.flags.FeatureFlagRepository
import no.calvadex.lib.data.payment.CardsDataSource
import no.calvadex.lib.data.payment.CyrazoDataSource
import no.calvadex.lib.data.payment.isCyrazoEnabled
import no.calvadex.lib.data.payment.model.PaymentFlow
import no.calvadex.lib.data.user.prefs.UserPrefs
import no.renbeto.ds.view.dialogs.DialogContent

/**
 * [PaymentMethodManagementViewModel] handles the state logic for payment method management.
 */
class PaymentMethodManagementViewModel(
    modalTitle: String,
    private val isCyrazoAllowed: Boolean,
    private val paymentFlow: PaymentFlow,
    private val cardsDataSource: CardsDataSource,
    private val resourceProvider: ResourceProvider,
    private val userPreferences: UserPrefs,
    private val cyrazoDataSource: CyrazoDataSource,
    private val featureFlagClient: FeatureFlagRepository,
) : ViewModel() {

    /**
     * Computed once at construction, so a later feature-flag change does not show or hide Cyrazo in
     * this instance.
     */
    private val _uiState =
        MutableStateFlow(
            PaymentMethodsManagementViewState(
                paymentMethods = emptyList(),
                isAddingCard = false,
                showCyrazoPaymentMethod = isCyrazoAllowed && featureFlagClient.isCyrazoEnabled(),
                modalTitleText = modalTitle,
            ),
        )

    internal val uiState: StateFlow<PaymentMethodsManagementViewState> = _uiState
    /**
     * No replay or buffer, so an effect emitted while nothing collects is dropped.
     */
    private val _events = MutableSharedFlow<ViewEffect>()
    val events: SharedFlow<ViewEffect> = _events

    init {
        // Checks only the feature flag, not isCyrazoAllowed, so the micro mobility dialog can
        // appear even when the Cyrazo option is hidden.
        if (featureFlagClient.isCyrazoEnabled()) {
            showCyrazoNotSupportedForFenteTixDialogIfNeeded()
        }
    }

    /**
     * Performs the given action by updating user preferences or delegating to the data source based on the type of action.
     */
    private fun paymentMethodSelected(action: PaymentMethod) {
        viewModelScope.launch {
            when (action) {
                is PaymentMethod.CyrazoPayment -> {
                    // Auto-play is enabled before Cyrazo starts, whether or not startCyrazo
                    // succeeds.
                    userPreferences.setCyrazoActivated(true)
                    cyrazoDataSource.setEnabled(paymentFlow)
                }

                is PaymentMethod.CardPayment -> {
                    cardsDataSource.startPayment(paymentFlow, action.card.id)
                }
            }
            // Runs only after the branch's call returns. If startCyrazo or selectCard throws, the
            // coroutine ends and no dismiss is emitted.
            emitDismiss(true)
        }
    }

    /**
     * For micro mobility, shows a dialog saying that Cyrazo is not supported when the user has Cyrazo connected
     * and the data source reports it as unsupported for this flow.
     */
    private fun showCyrazoNotSupportedForFenteTixDialogIfNeeded() {
        if (paymentFlow != PaymentFlow.FenteTix) {
            return
        }

        // Preference reads and the support check run off the main thread. update is atomic, so
        // setting the dialog from IO is consistent with main-thread updates.
        viewModelScope.launch(Dispatchers.IO) {
            if (!userPreferences.getCyrazoConnected()) {
                return@launch
            }
            if (cyrazoDataSource.isCyrazoNotSupported(paymentFlow)) {
                val alertDialog =
                    DialogContent.Alert(
                        title = resourceProvider.getString(AppResources.StringIds.cyrazoNotSupportedFenteTixTitle),
                        text = resourceProvider.getString(AppResources.StringIds.cyrazoNotSupportedFenteTixText),
                        confirmButtonText = resourceProvider.getString(AppResources.StringIds.dialogConfirm),
                        onDismissRequest = { resetState() },
                        onClickConfirmButton = { resetState() },
                    )
                _uiState.update { currentState ->
                    currentState.copy(dialog = alertDialog)
                }
                // Runs only when the dialog was shown, right after it is put in state.
                userPreferences.setShouldShowCyrazoNotSupportedAlertDialog(false)
            }
        }
    }

    private suspend fun emitDismiss(withSuccess: Boolean = false) {
        _events.emit(ViewEffect.Dismiss(withSuccess))
    }

    private fun resetState() {
        _uiState.update { currentState ->
            currentState.copy(dialog = null)
        }
    }

    private fun onAddNewPaymentMethod() {
        paymentMethodSelected(PaymentMethod.CyrazoPayment())
    }

    /**
     * Clears isAddingCard before emitting the error so the view does not stay in its adding state.
     */
    private fun onError(message: String) {
        viewModelScope.launch {
            _uiState.update { currentState ->
                currentState.copy(isAddingCard = false)
            }
            _events.emit(ViewEffect.Error(message))
        }
    }

    fun onViewEvent(viewEvent: ViewEvent) {
        when (viewEvent) {
            is ViewEvent.OnResultFromList -> {
                when (val clickedItemState = viewEvent.paymentListCardState) {
                    is PaymentSendState.Error -> {
                        // A null error text falls back to the generic message.
                        onError(clickedItemState.message ?: resourceProvider.getString(AppResources.StringIds.genericErrorMessage))
                    }

                    // Loading and Success only change the title. Neither emits an effect.
                    PaymentSendState.Loading -> {
                        _uiState.update {
                            it.copy(
                                modalTitleText = resourceProvider.getString(AppResources.StringIds.paymentMethodLoadingTitle),
                            )
                        }
                    }

                    is PaymentSendState.OnCardClicked -> {
                        paymentMethodSelected(clickedItemState.preferredPaymentMethod)
                    }

                    is PaymentSendState.Empty -> {
                        // An empty list always routes to the Cyrazo flow. isCyrazoAllowed is not
                        // checked here.
                        onAddNewPaymentMethod()
                    }

                    is PaymentSendState.Success -> {
                        _uiState.update {
                            it.copy(
                                modalTitleText = resourceProvider.getString(AppResources.StringIds.paymentMethodSuccessTitle),
                            )
                        }
                    }

                    // Nothing chosen yet, or an expired card that cannot pay: the modal stays as it is.
                    PaymentSendState.Idle, is PaymentSendState.ExpiredCard -> Unit
                }
            }
        }
    }
}
