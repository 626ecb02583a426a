/*
 * Turns the payment list's state changes into view state and a single dismiss event for a ticket
 * purchase. In onPaymentChanged, Error sets a warning message, and Loading and Success replace the
 * title. A card click or an empty list goes to paymentMethodSelected, which in viewModelScope
 * either turns Cyrazo on in preferences and the data source or starts a card payment, and then
 * emits Dismiss. State lives in a MutableStateFlow seeded with the title, and events go through a
 * MutableSharedFlow; both are exposed read-only.
 */
package no.calvadex.app.feature.tickettab.purchase.payment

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
import no.calvadex.app.R
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.app.compose.components.paymentmethodlist.PaymentSendState
import no.calvadex.app.feature.payment.ui.PaymentMethod
import no.calvadex.lib.data.payment.CardsDataSource
import no.calvadex.lib.data.payment.CyrazoDataSource
import no.calvadex.lib.data.payment.model.PaymentFlow
import no.calvadex.lib.data.user.prefs.UserPrefs
import org.koin.android.annotation.KoinViewModel

@KoinViewModel
class TicketPurchasePaymentViewModel(
    val title: String,
    private val cardsDataSource: CardsDataSource,
    private val resourceProvider: ResourceProvider,
    private val userPreferences: UserPrefs,
    private val cyrazoDataSource: CyrazoDataSource,
) : ViewModel() {
    /**
     * The title starts as the constructor value. Error leaves it unchanged, while Loading and
     * Success overwrite it.
     */
    private val _uiState = MutableStateFlow(TicketPurchasePaymentViewState(title))
    val uiState: StateFlow<TicketPurchasePaymentViewState> get() = _uiState.asStateFlow()

    /**
     * There is no replay or buffer. A Dismiss emitted with no collector is dropped, and with a
     * collector the emit suspends until it is taken.
     */
    private val _events = MutableSharedFlow<PaymentEvent>()
    val events: SharedFlow<PaymentEvent> get() = _events.asSharedFlow()

    /**
     * An empty card list selects Cyrazo and then dismisses, just like picking Cyrazo.
     */
    private fun onDismissRequested() {
        val noSelectedPaymentMethod = PaymentMethod.CyrazoPayment()
        paymentMethodSelected(noSelectedPaymentMethod)
    }

    private suspend fun emitDismiss() {
        _events.emit(PaymentEvent.Dismiss)
    }

    private fun paymentMethodSelected(paymentMethod: PaymentMethod) {
        // The suspend calls and the emit run in viewModelScope, so they are cancelled when the
        // view model is cleared.
        viewModelScope.launch {
            when (paymentMethod) {
                is PaymentMethod.CyrazoPayment -> {
                    // Choosing Cyrazo also switches auto-play on. Card selection leaves it as it
                    // is.
                    userPreferences.setCyrazoActivated(true)
                    cyrazoDataSource.setEnabled(PaymentFlow.Ticket)
                }
                is PaymentMethod.CardPayment -> {
                    // The payment starts for the card's id under the Ticket flow.
                    cardsDataSource.startPayment(PaymentFlow.Ticket, paymentMethod.card.id)
                }
            }
            // Dismiss is emitted only after the branch's calls return. If one of them throws, the
            // coroutine ends without dismissing.
            emitDismiss()
        }
    }

    fun onPaymentChanged(state: PaymentSendState) {
        when (state) {
            is PaymentSendState.Empty -> {
                onDismissRequested()
            }
            is PaymentSendState.Error -> {
                _uiState.update {
                    // When the error carries no message, the R.string.Jb text is used instead.
                    it.copy(
                        errorMessage = state.message ?: resourceProvider.getString(
                            R.string.Jb,
                        ),
                    )
                }
            }
            // Loading is an object, so it is matched by equality rather than by type.
            PaymentSendState.Loading -> {
                _uiState.update {
                    it.copy(title = resourceProvider.getString(R.string.Iw))
                }
            }
            is PaymentSendState.OnCardClicked -> paymentMethodSelected(state.preferredPaymentMethod)
            is PaymentSendState.Success -> {
                _uiState.update {
                    it.copy(title = resourceProvider.getString(R.string.Vx))
                }
            }
            else -> Unit
        }
    }
}
