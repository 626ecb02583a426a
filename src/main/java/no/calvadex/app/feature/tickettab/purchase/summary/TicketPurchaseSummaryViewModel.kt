/*
 * Drives the purchase summary screen. On creation it fetches an offer and starts collecting the
 * preferred payment method, and both are merged into one view state. onPurchase runs the summary's
 * checks and then buys the stored offer. The result either finishes, shows an error, or stores a
 * pending confirmation and emits an event so the screen can open the payment page. That page's
 * answer comes back through onPaymentResult and onConfirmationResult, which confirm the stored
 * purchase. One-shot effects and the animated button state run alongside the state flow, and a new
 * activation time reloads the offer.
 */
package no.calvadex.app.feature.tickettab.purchase.summary

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneOffset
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
import no.calvadex.app.common.extensions.formatAmount
import no.calvadex.app.component.composable.AnimatedStateButton2State
import no.calvadex.app.feature.payment.aera.AeraResult
import no.calvadex.app.feature.payment.ui.PaymentMethod
import no.calvadex.app.feature.payment.ui.toDisplayText
import no.calvadex.app.feature.purchase.PurchasePaymentMethodUseCase
import no.calvadex.app.feature.tickettab.purchase.MappedOfferV3
import no.calvadex.app.feature.tickettab.purchase.PurchaseResult2
import no.calvadex.app.feature.tickettab.purchase.PurchaseResult3
import no.calvadex.app.feature.tickettab.purchase.PurchaseUseCaseV3
import no.calvadex.app.feature.tickettab.purchase.TicketPurchaseUseCase
import no.calvadex.app.feature.tickettab.purchase.activation.ActivationResult
import no.calvadex.app.feature.tickettab.purchase.logMappedOfferConfirmed
import no.calvadex.core.analytics.AnalyticsClient
import no.calvadex.lib.data.common.Outcome
import no.calvadex.lib.data.payment.model.PaymentFlow
import no.renbeto.ds.view.buttons.LoadingState
import no.renbeto.ds.view.list.ListItem
import org.koin.android.annotation.KoinViewModel

/**
 * The purchase summary: the offer for the choices made in the earlier steps, the preferred payment method, and the
 * purchase, which ends on the payment page when the order needs a payment.
 */
@KoinViewModel
internal class TicketPurchaseSummaryViewModel(
    private val ticketPurchaseUseCase: TicketPurchaseUseCase,
    private val purchaseUseCase: PurchaseUseCaseV3,
    private val summaryUseCase: TicketPurchaseSummaryUseCase,
    private val paymentMethodUseCase: PurchasePaymentMethodUseCase,
    private val resourceProvider: ResourceProvider,
    private val analyticsClient: AnalyticsClient,
) : ViewModel() {
    private val uiState = MutableStateFlow(TicketPurchaseSummaryViewState())
    val uiStateFlow: StateFlow<TicketPurchaseSummaryViewState> = uiState.asStateFlow()

    /**
     * With no replay, effects emitted while nothing collects are lost. The buffer of one lets
     * tryEmit from click callbacks succeed while one event is still unread by a slow collector.
     */
    private val effects = MutableSharedFlow<TicketPurchaseSummaryEvent>(extraBufferCapacity = 1)
    val effectsFlow: SharedFlow<TicketPurchaseSummaryEvent> = effects.asSharedFlow()

    val button = AnimatedStateButton2State()

    /**
     * offer is set only by a successful offer load and is read by onPurchase and finish.
     * confirmation is set only when a purchase asks for confirmation, and onConfirmationResult
     * reads it.
     */
    private var offer: MappedOfferV3? = null
    private var confirmation: PurchaseResult2.ConfirmationRequired? = null

    init {
        loadOffer(isActivateNow = false, activationTime = null)
        viewModelScope.launch {
            // Each emission rebuilds the one-item payment list. The row shows loading until the
            // result is done and shows empty text while no method is known. Any payment method
            // error is cleared.
            paymentMethodUseCase.loadablePreferredPaymentMethod(PaymentFlow.Ticket).collect { result ->
                val method = result.dataOrNull
                uiState.update {
                    it.copy(
                        paymentMethods = listOf(
                            ListItem.PaymentItem(
                                text = method?.toDisplayText(resourceProvider).orEmpty(),
                                isLoading = !result.isDone,
                                onClick = { effects.tryEmit(TicketPurchaseSummaryEvent.LaunchPaymentMethods) },
                            ),
                        ),
                        paymentMethodError = null,
                    )
                }
            }
        }
    }

    private fun loadOffer(isActivateNow: Boolean, activationTime: LocalDateTime?) {
        // Starts from a fresh default state but carries over the payment method row. The previous
        // offer's details, error text and dialog are therefore dropped while the new offer loads.
        uiState.update { TicketPurchaseSummaryViewState(paymentMethods = it.paymentMethods) }
        viewModelScope.launch {
            when (val result = ticketPurchaseUseCase.getOffer(isActivateNow, activationTime)) {
                is PurchaseResult3.Success -> {
                    val mapped = result.offer
                    offer = mapped
                    uiState.update {
                        it.copy(
                            summaryInfo = TicketPurchaseSummaryInfo(
                                isLoading = false,
                                productName = mapped.productName,
                                travellers = mapped.travellers,
                                zones = mapped.zones.joinToString { zone -> zone.name },
                            ),
                            timeInfo = TicketPurchaseTimeInfo(
                                isLoading = false,
                                currentStartTime = mapped.activationDateTime,
                                isStartTimeNow = mapped.isStartTimeNow,
                            ),
                            priceInfo = TicketPurchasePriceInfo(
                                isLoading = false,
                                totalPrice = price(mapped.totalPrice),
                                originalPrice = mapped.originalPrice?.let(::price),
                            ),
                            messageText = mapped.message?.text?.text,
                        )
                    }
                }
                is PurchaseResult3.Error -> showError(null)
                is PurchaseResult3.Problem -> showError(null)
            }
        }
    }

    /**
     * The amount is formatted first and then placed into the price format string. The same path
     * serves both the total and the original price.
     */
    private fun price(amount: Double) =
        resourceProvider.formatString(AppResources.StringIds.priceAmountFormat, formatAmount(amount))

    private fun showError(error: String?) {
        // A null error falls back to the generic message. The error animation is launched
        // separately, so showError returns without waiting for it.
        uiState.update { it.copy(errorText = error ?: resourceProvider.getString(AppResources.StringIds.genericErrorMessage)) }
        viewModelScope.launch { button.setAndAwaitState(LoadingState.Error) }
    }

    /** Buys the offer with the preferred payment method, once the summary's checks pass. */
    fun onPurchase() {
        // The offer is read into a local once, so the checks, the null test and the purchase all
        // use the same value.
        val current = offer
        val canProceed = summaryUseCase.canProceedWithPurchase(
            current,
            { effects.tryEmit(TicketPurchaseSummaryEvent.ShowAnonymousPurchaseWarning) },
            uiState,
        )
        // Returns early when the checks fail, which may have emitted the anonymous-purchase
        // warning through the callback, and also when no offer has loaded yet.
        if (!canProceed || current == null) return
        analyticsClient.logMappedOfferConfirmed(current)
        // The loading animation runs in its own coroutine, so the purchase request starts without
        // waiting for it.
        viewModelScope.launch { button.setAndAwaitState(LoadingState.Loading) }
        viewModelScope.launch {
            when (val result = purchaseUseCase.purchase(current.id, paymentMethodUseCase.selectedMethod)) {
                is PurchaseResult2.ConfirmationRequired -> {
                    // confirmation is stored before the event goes out, so the answer that returns
                    // through onConfirmationResult finds it.
                    confirmation = result
                    effects.emit(TicketPurchaseSummaryEvent.ConfirmationRequired(result))
                }
                is PurchaseResult2.Success -> finish()
                is PurchaseResult2.Error -> showError(result.error)
                is PurchaseResult2.Problem -> showError(null)
            }
        }
    }

    private suspend fun finish() {
        // The success animation is launched rather than awaited, so OnFinish is emitted at once.
        // pickUpTicketPurchased is false both when the offer is not a pickup ticket and when no
        // offer is stored.
        viewModelScope.launch { button.setAndAwaitState(LoadingState.Success) }
        effects.emit(TicketPurchaseSummaryEvent.OnFinish(pickUpTicketPurchased = offer?.isPickup == true))
    }

    /** The payment page's answer: only a completed payment lets the order be completed. */
    fun onPaymentResult(result: AeraResult) {
        // A completed payment confirms the order and a cancelled one returns the button to
        // default. An error only shows its message and leaves the pending confirmation in place.
        when (result) {
            AeraResult.Success -> onConfirmationResult(true)
            AeraResult.Cancelled -> onConfirmationResult(false)
            is AeraResult.Error -> showError(result.error)
        }
    }

    fun onConfirmationResult(isConfirmed: Boolean) {
        val pending = confirmation
        // A declined answer, or one with no pending confirmation, only returns the button to its
        // default state.
        if (!isConfirmed || pending == null) {
            viewModelScope.launch { button.setAndAwaitState(LoadingState.Default) }
            return
        }
        viewModelScope.launch {
            when (val outcome = purchaseUseCase.confirmPurchase(pending)) {
                is Outcome.Success -> finish()
                is Outcome.Error -> showError(outcome.errorMessage)
            }
        }
    }

    /** A start time chosen on the activation screen asks for a new offer for that time. */
    fun updateActivation(result: ActivationResult, isActivateNow: Boolean, fromActivationScreen: Boolean) {
        // startTime is read as epoch seconds at UTC, so 0 becomes 1970-01-01T00:00, and a null
        // startTime gives a null time. The offer is requested for "now" when either the caller or
        // the result says so.
        val time = result.startTime?.let { LocalDateTime.ofInstant(Instant.ofEpochSecond(it), ZoneOffset.UTC) }
        loadOffer(isActivateNow || result.isStartTimeNow, time)
    }

    fun clearAlerts() {
        // Clears all three alert fields together and returns the button to default, so the next
        // purchase starts from a neutral button.
        uiState.update { it.copy(errorText = null, dialogState = null, paymentMethodError = null) }
        viewModelScope.launch { button.setAndAwaitState(LoadingState.Default) }
    }
}
