/*
 * Drives a screen that settles one outstanding order: it shows the order's vendor, date and price,
 * loads the preferred payment method, pays the order and reports the outcome. Lasting screen state
 * (button loading state, error text, payment method) lives in `_uiState`, while one-off requests
 * to the view go out through `events`. Construction starts collecting the preferred method. The
 * view then sends `Initial` to pay, which may emit a confirmation request. A later
 * `PaymentConfirmed` with `confirmed` true finishes the settlement and emits `Dismissed`.
 */
package no.calvadex.app.feature.fentetix.common.outstandingpayment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.order.model.OutstandingOrder
import app.result.LoadResult
import app.ticket.result.PaymentResult
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import no.calvadex.app.AppResources
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.app.common.extensions.formatDayMonth
import no.calvadex.app.feature.fentetix.evehicle.EVehicleNotificationKind
import no.calvadex.app.feature.fentetix.evehicle.logPaymentSettlementSummary
import no.calvadex.app.feature.payment.ui.PaymentMethod
import no.calvadex.app.feature.purchase.PurchasePaymentMethodUseCase
import no.calvadex.core.analytics.AnalyticsClient
import no.calvadex.lib.data.common.Outcome
import no.calvadex.lib.data.outstandingorder.OutstandingOrderDataSource
import no.calvadex.lib.data.payment.model.PaymentFlow
import no.calvadex.lib.data.ticketV2.model.OrderPaymentMethod
import no.renbeto.ds.view.buttons.LoadingState
import timber.log.Timber

class OutstandingPaymentViewModel(
    val order: OutstandingOrder,
    val analyticsClient: AnalyticsClient,
    private val purchasePaymentMethodUseCase: PurchasePaymentMethodUseCase,
    private val outstandingOrderDataSource: OutstandingOrderDataSource,
    private val resourceProvider: ResourceProvider
) : ViewModel() {
    /**
     * The info text joins the vendor name and the formatted day/month of the order with " - ", and
     * the amount comes straight from the order price; every other field keeps the defaults of
     * `OutstandingPaymentViewState`.
     */
    private val _uiState = MutableStateFlow(
        OutstandingPaymentViewState(
            paymentInfoText = "${order.vendor.name} - ${order.sortableDate.formatDayMonth()}",
            amount = order.price.amount
        )
    )
    val uiState: StateFlow<OutstandingPaymentViewState> = _uiState

    /**
     * This shared flow has no replay, so an action emitted while no one collects is dropped rather
     * than delivered later.
     */
    private val _events = MutableSharedFlow<PaymentConfirmationAction>()
    val events: SharedFlow<PaymentConfirmationAction> = _events

    /**
     * Loading starts at construction, so the method is usually known before the user starts the
     * payment.
     */
    init {
        loadPaymentMethods()
    }

    /**
     * A declined confirmation shows the generic error. For the add-payment-method result only
     * `Outcome.Error` is handled here, and any other outcome changes nothing.
     */
    fun onViewEvent(viewEvent: PaymentConfirmationResult) {
        when (viewEvent) {
            is PaymentConfirmationResult.Initial -> startPayment()
            is PaymentConfirmationResult.PaymentConfirmed -> {
                if (viewEvent.confirmed) {
                    confirmOrder()
                } else {
                    showError()
                }
            }

            is PaymentConfirmationResult.ReceivedAddPaymentMethodFragmentResult -> {
                if (viewEvent.result is Outcome.Error) {
                    showError(viewEvent.result.errorMessage)
                }
            }
        }
    }

    /**
     * Second step of a payment that needed outside confirmation. An error shows the returned
     * message, while success marks the button done and then asks the view to dismiss.
     */
    private fun confirmOrder() {
        viewModelScope.launch {
            when (val result = outstandingOrderDataSource.confirmCompleteSettlement(order.orderId)!!) {
                is Outcome.Error -> {
                    showError(result.errorMessage)
                }

                is Outcome.Success -> {
                    _uiState.update {
                        it.copy(progressButtonState = LoadingState.Success)
                    }

                    // The emit runs in its own child coroutine of `viewModelScope`, so it is
                    // cancelled together with the ViewModel.
                    viewModelScope.launch {
                        _events.emit(PaymentConfirmationAction.Dismissed)
                    }
                }
            }
        }
    }

    /**
     * The button turns to `Loading` before the coroutine starts, so the view shows progress at
     * once. The payment uses `selectedMethod` of the use case, not the method stored in the UI
     * state.
     */
    private fun startPayment() {
        _uiState.update {
            it.copy(progressButtonState = LoadingState.Loading)
        }
        viewModelScope.launch {
            // With no selected method, the coroutine ends here: no payment call is made, no event
            // is emitted and the generic error is shown.
            val orderPaymentMethod = resolvePaymentMethod() ?: run {
                showError()
                return@launch
            }
            when (val result = outstandingOrderDataSource.payOutstandingOrder(order.orderId, orderPaymentMethod)) {
                is PaymentResult.RequireCyrazoPayment -> {
                    // For the Cyrazo and Aera cases the button stays `Loading`, and the view gets
                    // the provider details to confirm the payment; it answers later through
                    // `PaymentConfirmed`.
                    viewModelScope.launch {
                        _events.emit(
                            PaymentConfirmationAction.RequireCyrazoPaymentConfirmation(result.details)
                        )
                    }
                }

                is PaymentResult.RequireAeraPayment -> {
                    viewModelScope.launch {
                        _events.emit(
                            PaymentConfirmationAction.AeraConfirmationRequired(result.details)
                        )
                    }
                }

                is PaymentResult.Error -> {
                    showError(result.errorMessage)
                }

                is PaymentResult.Success -> {
                    _uiState.update {
                        it.copy(progressButtonState = LoadingState.Success)
                    }
                    // The analytics summary is logged only on direct success, with kind `RECEIPT`,
                    // before the dismiss event.
                    analyticsClient
                        .logPaymentSettlementSummary(
                            order,
                            orderPaymentMethod,
                            EVehicleNotificationKind.RECEIPT
                        )
                    viewModelScope.launch {
                        _events.emit(PaymentConfirmationAction.Dismissed)
                    }
                }

                else -> {
                    showError()
                }
            }
        }
    }

    /**
     * The button is always set to `Error`. A null message falls back to the `error_msg` string
     * resource, so the error text is never null after this call.
     */
    private fun showError(message: String? = null) {
        _uiState.update {
            it.copy(
                progressButtonState = LoadingState.Error,
                errorMessage = message
                    ?: resourceProvider.getString(AppResources.StringIds.error_msg)
            )
        }
    }

    /**
     * A card method keeps its card. Every other non-null method becomes a Cyrazo payment with the
     * fixed `INTENT_KEY`.
     */
    private fun resolvePaymentMethod(): OrderPaymentMethod? {
        val method = purchasePaymentMethodUseCase.selectedMethod
        if (method == null) {
            Timber.w("No payment method present")
            return null
        }

        return when (method) {
            is PaymentMethod.CardPayment -> OrderPaymentMethod.CardPayment(method.card)

            else -> OrderPaymentMethod.Cyrazo(INTENT_KEY)
        }
    }

    /**
     * The collection lasts as long as `viewModelScope`. Only `LoadResult.Done` values replace
     * `paymentMethod`, so other load states keep the previous value.
     */
    private fun loadPaymentMethods() {
        viewModelScope.launch {
            purchasePaymentMethodUseCase.loadablePreferredPaymentMethod(
                paymentFlow = PaymentFlow.Ticket
            ).collect {
                if (it is LoadResult.Done) {
                    _uiState.update {
                            state -> state.copy(paymentMethod = it.data)
                    }
                }
            }
        }
    }

    companion object {
        /**
         * The fixed key given to every non-card Cyrazo payment method built in
         * `resolvePaymentMethod`.
         */
        private const val INTENT_KEY = "INTENT"
    }
}
