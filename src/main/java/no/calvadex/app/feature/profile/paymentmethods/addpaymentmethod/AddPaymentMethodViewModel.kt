/*
 * Runs the add-payment-method screen: it holds the screen state in a StateFlow and sends one-off
 * actions (launch the Aera card flow, dismiss, show an error) through a SharedFlow. The view sends
 * results only through onEvent. A Cancelled result asks the card use case for a new session and
 * emits the launch action for it. An AeraResponse result is handed back to the use case, and the
 * card outcome either dismisses the screen or shows an error. Dismissed marks Cyrazo as activated,
 * forgets the stored "cyrazo" card and closes the screen.
 */
package no.calvadex.app.feature.profile.paymentmethods.addpaymentmethod

import androidx.compose.runtime.Stable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import no.calvadex.app.AppResources
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.app.feature.payment.CardCreationUseCase
import no.calvadex.app.feature.payment.CardSession
import no.calvadex.app.feature.payment.aera.AeraResult
import no.calvadex.lib.data.common.Outcome
import no.calvadex.lib.data.flags.FeatureFlagRepository
import no.calvadex.lib.data.payment.CardsDataSource
import no.calvadex.lib.data.payment.isCardPaymentEnabled
import no.calvadex.lib.data.payment.isCyrazoEnabled
import no.calvadex.lib.data.payment.model.Card
import no.calvadex.lib.data.user.prefs.UserPrefs

@Stable
class AddPaymentMethodViewModel(
    private val cardCreationUseCase: CardCreationUseCase,
    private val resourceProvider: ResourceProvider,
    private val userPreferences: UserPrefs,
    private val cardsDataSource: CardsDataSource,
    featureFlagClient: FeatureFlagRepository,
) : ViewModel() {

    /**
     * The mutable flows stay private, and the view sees only the read-only types.
     */
    private val _uiState: MutableStateFlow<AddPaymentMethodsViewState> = MutableStateFlow(AddPaymentMethodsViewState())
    /**
     * There is no replay and no buffer, so an action emitted while nothing collects is dropped.
     */
    private val _viewEffects: MutableSharedFlow<AddPaymentMethodAction> = MutableSharedFlow()
    val uiState: StateFlow<AddPaymentMethodsViewState> = _uiState
    val viewEffects: SharedFlow<AddPaymentMethodAction> = _viewEffects

    /**
     * Button visibility is read once at construction; later flag or ticket changes are not picked
     * up. Cyrazo shows only when no ticket has been purchased and its flag is on.
     */
    init {
        _uiState.update {
            it.copy(
                isLoading = false,
                isCyrazoButtonVisible = !userPreferences.isCyrazoActivated() && featureFlagClient.isCyrazoEnabled(),
                isAddCardButtonVisible = featureFlagClient.isCardPaymentEnabled(),
            )
        }
    }

    private fun createNewCard() {
        viewModelScope.launch {
            _uiState.update { currentState -> currentState.copy(isLoading = true) }
            // A null result means no card transaction was started: loading is cleared and the
            // coroutine ends without emitting anything.
            val newCardResult = cardCreationUseCase.createCardTransactionIfEnabled() ?: run { hideLoading(); return@launch }
            when (newCardResult) {
                is Outcome.Success -> handlePaymentResult(newCardResult.data)
                is Outcome.Error -> showError(newCardResult.errorMessage)
            }
        }
    }

    /**
     * Results are handled three ways: null only clears loading, Success closes the screen, and
     * Error emits an error and clears loading.
     */
    private fun handleCardResult(result: Outcome<Card>?) {
        if (result == null) {
            hideLoading()
            return
        }
        when (result) {
            is Outcome.Success -> postViewEffect(AddPaymentMethodAction.Dismiss)
            is Outcome.Error -> showError(result.errorMessage)
        }
    }

    private fun onAeraResult(aeraResult: AeraResult) {
        viewModelScope.launch {
            // The use case call runs on the IO dispatcher, and handleCardResult then continues in
            // the viewModelScope context.
            val result = withContext(Dispatchers.IO) {
                cardCreationUseCase.onAeraResponse(aeraResult)
            }

            handleCardResult(result)
        }
    }

    /**
     * Loading stays true after the launch action, until the Aera response is handled.
     */
    private fun handlePaymentResult(session: CardSession) {
        when (session) {
            is CardSession.AeraCardSession -> {
                postViewEffect(AddPaymentMethodAction.LaunchAeraToAddCard(session.aeraAddCardSession))
            }
        }
    }

    /**
     * Emitting in a new coroutine lets non-suspending callers post actions.
     */
    private fun postViewEffect(action: AddPaymentMethodAction) {
        viewModelScope.launch {
            _viewEffects.emit(action)
        }
    }

    private fun hideLoading() {
        _uiState.update { currentState -> currentState.copy(isLoading = false) }
    }

    /**
     * A null message falls back to the generic error string from the resource provider.
     */
    private fun showError(message: String?) {
        postViewEffect(
            AddPaymentMethodAction.Error(
                message ?: resourceProvider.getString(AppResources.StringIds.genericError),
            ),
        )
        hideLoading()
    }

    fun onEvent(viewEvent: AddPaymentMethodResult) {
        when (viewEvent) {
            is AddPaymentMethodResult.AeraResponse -> onAeraResult(viewEvent.aeraResult)
            is AddPaymentMethodResult.Cancelled -> {
                createNewCard()
            }

            is AddPaymentMethodResult.Dismissed -> {
                // The flag is written before the screen closes, but forgetCard runs on IO and is
                // not awaited before Dismiss is posted.
                userPreferences.setCyrazoActivated(true)
                viewModelScope.launch(Dispatchers.IO) { cardsDataSource.forgetCard("cyrazo") }
                postViewEffect(AddPaymentMethodAction.Dismiss)
            }
        }
    }
}
