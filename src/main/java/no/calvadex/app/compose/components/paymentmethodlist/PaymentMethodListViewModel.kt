/*
 * Drives a payment-method picker. It merges the observed card list with the observed Cyrazo
 * preference into list rows, picks a preselected method and reports choices to the screen as
 * one-shot effects. Loading starts from init, and the merged flow is collected for as long as
 * viewModelScope lives. Screen state lives in one MutableStateFlow changed through copy. Results
 * such as a selection, an expired card, an error or a dismissal go out as SendResult effects on a
 * SharedFlow. Adding a card runs createNewCard, which asks the screen to launch Aera; the Aera
 * response then comes back through onEvent and selects the new card.
 */
package no.calvadex.app.compose.components.paymentmethodlist

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import no.calvadex.app.R
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.app.common.extensions.isExpired
import no.calvadex.app.common.extensions.isTrue
import no.calvadex.app.common.extensions.toPaymentMethodItems
import no.calvadex.app.feature.payment.CardCreationUseCase
import no.calvadex.app.feature.payment.CardSession
import no.calvadex.app.feature.payment.aera.AeraResult
import no.calvadex.app.feature.payment.ui.PaymentMethod
import no.calvadex.app.feature.profile.paymentmethods.PaymentMethodItem
import no.calvadex.lib.data.common.Outcome
import no.calvadex.lib.data.common.Resource
import no.calvadex.lib.data.flags.FeatureFlagRepository
import no.calvadex.lib.data.payment.CardsDataSource
import no.calvadex.lib.data.payment.CyrazoDataSource
import no.calvadex.lib.data.payment.isCardPaymentEnabled
import no.calvadex.lib.data.payment.isCyrazoEnabled
import no.calvadex.lib.data.payment.model.Card
import no.calvadex.lib.data.payment.model.PaymentFlow
import no.calvadex.lib.data.user.prefs.UserPrefs
import no.renbeto.ds.view.cells.CellConstants

/**
 * isFallbackAllowed is read only when choosing a preselected method. isCardSelectionAllowed gates
 * the Cyrazo row, the Cyrazo add button and Cyrazo preselection.
 */
internal class PaymentMethodListViewModel(
    private val paymentFlow: PaymentFlow,
    private val isFallbackAllowed: Boolean,
    private val isCardSelectionAllowed: Boolean,
    private val cardsDataSource: CardsDataSource,
    private val resourceProvider: ResourceProvider,
    private val cardCreationUseCase: CardCreationUseCase,
    private val userPreferences: UserPrefs,
    private val cyrazoDataSource: CyrazoDataSource,
    private val featureFlagClient: FeatureFlagRepository,
) : ViewModel() {
    /**
     * The first button visibility reads the activation pref once. After the first list emission,
     * updateAvailablePaymentMethods recomputes it from whether the list holds a Cyrazo row.
     */
    private val mutableUiState =
        MutableStateFlow(
            PaymentListViewState(
                isAddCyrazoButtonVisible = !userPreferences.isCyrazoActivated() && isCardSelectionAllowed && featureFlagClient.isCyrazoEnabled(),
                isAddCardButtonVisible = featureFlagClient.isCardPaymentEnabled(),
            ),
        )
    val uiState: StateFlow<PaymentListViewState>
        get() = mutableUiState.asStateFlow()

    /**
     * This is a plain MutableSharedFlow with no replay, so an effect emitted while no one collects
     * is not kept for a later collector.
     */
    private val mutableViewEffects = MutableSharedFlow<PaymentListAction>()
    val viewEffects: SharedFlow<PaymentListAction>
        get() = mutableViewEffects.asSharedFlow()

    /**
     * Loading must start here so the list and the preselection arrive without any event from the
     * screen.
     */
    init {
        loadCards()
    }

    /**
     * Only a success selects. It passes isExpired as false, so the new card is reported as clicked
     * rather than expired. Errors and null leave the state unchanged.
     */
    private fun applyCardResult(result: Outcome<Card>?) {
        when (result) {
            is Outcome.Success -> selectCard(PaymentMethod.CardPayment(result.data), false)

            is Outcome.Error -> Unit

            null -> Unit
        }
    }

    /**
     * The use case runs on Dispatchers.IO. selectCard then launches its own coroutine in
     * viewModelScope, so the state update and the emit run outside this IO coroutine.
     */
    private fun onAeraResult(aeraResult: AeraResult) {
        viewModelScope.launch(Dispatchers.IO) {
            val result = cardCreationUseCase.onAeraResponse(aeraResult)
            applyCardResult(result)
        }
    }

    /**
     * The Aera branch sets managedToAddCard and clears the waiting flag before it asks the screen
     * to launch Aera with the session.
     */
    private fun applyPaymentResult(session: CardSession) {
        when (session) {
            is CardSession.AeraCardSession ->
                PaymentListAction.LaunchAeraToAddCard(session.aeraAddCardSession).also { launchAeraToAddCard ->
                    mutableUiState.update {
                        it.copy(
                            managedToAddCard = true,
                            isWaitingForCardProviderToOpen = false,
                        )
                    }
                    sendViewEffect(launchAeraToAddCard)
                }
        }
    }

    /**
     * The state update comes before the emit in the same coroutine, so a collector of the effect
     * sees the new preferred method already in uiState. isExpired chooses between the ExpiredCard
     * and OnCardClicked results.
     */
    private fun selectCard(
        paymentMethod: PaymentMethod,
        isExpired: Boolean,
    ) {
        viewModelScope.launch {
            mutableUiState.update { it.copy(preferredPaymentMethod = paymentMethod) }
            mutableViewEffects.emit(
                PaymentListAction.SendResult(
                    if (!isExpired) {
                        PaymentSendState.OnCardClicked(paymentMethod)
                    } else {
                        PaymentSendState.ExpiredCard(paymentMethod)
                    },
                ),
            )
        }
    }

    /**
     * Used when card creation fails, so neither the added flag nor the waiting flag stays set.
     */
    private fun clearLoadingState() {
        mutableUiState.update { it.copy(managedToAddCard = false, isWaitingForCardProviderToOpen = false) }
    }

    private fun sendViewEffect(action: PaymentListAction) {
        viewModelScope.launch { mutableViewEffects.emit(action) }
    }

    /**
     * Picks the preselection result. For example, an expired preferred card gives ExpiredCard, and
     * any other non-null choice gives Success. With no choice, an empty list gives Loading and a
     * non-empty list gives Idle. An empty list gives Loading even after a finished load that found
     * no cards and no Cyrazo row.
     */
    private suspend fun updateAvailablePaymentMethods(paymentMethods: List<PaymentMethodItem>) {
        val preferredPaymentMethod = getPreferredPaymentMethod(paymentMethods)

        val preselectedPaymentMethodResult =
            when {
                preferredPaymentMethod is PaymentMethod.CardPayment && preferredPaymentMethod.card.isExpired() ->
                    PaymentSendState.ExpiredCard(preferredPaymentMethod)

                preferredPaymentMethod != null ->
                    PaymentSendState.Success(preferredPaymentMethod)

                paymentMethods.isEmpty() ->
                    PaymentSendState.Loading

                else ->
                    PaymentSendState.Idle
            }
        // Emitted in its own coroutine, so this function does not wait for a collector before
        // updating state.
        sendViewEffect(PaymentListAction.SendResult(preselectedPaymentMethodResult))

        // The Cyrazo add button shows only when no row has the CYRAZO type, card selection is
        // allowed and the flag is on. isLoading is cleared on both success and error.
        mutableUiState.update {
            it.copy(
                preferredPaymentMethod = preferredPaymentMethod,
                isAddCyrazoButtonVisible =
                    paymentMethods.none { paymentMethod ->
                        paymentMethod.type == CellConstants.PaymentMethod.CYRAZO
                    }.isTrue && isCardSelectionAllowed && featureFlagClient.isCyrazoEnabled(),
                paymentMethods = paymentMethods,
                isLoading = false,
            )
        }
    }

    /**
     * The waiting flag is raised first, so the screen can show progress while the use case runs.
     */
    private fun createNewCard() {
        viewModelScope.launch {
            mutableUiState.update { it.copy(isWaitingForCardProviderToOpen = true) }
            val result = cardCreationUseCase.createCardTransactionIfEnabled() ?: return@launch
            when (result) {
                is Outcome.Success -> applyPaymentResult(result.data)
                is Outcome.Error -> clearLoadingState()
            }
        }
    }

    /**
     * isLoading is set before collection starts. combine emits only once both flows have emitted
     * and then again on each change of either. collectLatest cancels an update that is still in
     * progress when a newer outcome arrives; for example, updateAvailablePaymentMethods suspends
     * in isFlowEnabled.
     */
    private fun loadCards() {
        mutableUiState.update { it.copy(isLoading = true) }

        viewModelScope.launch {
            combine(
                cardsDataSource.observeCards(),
                userPreferences.observeCyrazoActivated(Dispatchers.IO),
            ) { response, isCyrazoAllowed ->
                val data = mutableListOf<PaymentMethodItem>()
                // The Cyrazo row is listed first, ahead of any cards, and only when the observed
                // pref allows it and this screen allows card selection.
                if (isCyrazoAllowed && isCardSelectionAllowed) {
                    data.add(
                        PaymentMethodItem(
                            title = resourceProvider.getString(R.string.payment_method_cyrazo),
                            secondaryText = null,
                            expiredText = null,
                            icon = R.drawable.ic_cyrazo,
                            card = null,
                            type = CellConstants.PaymentMethod.CYRAZO,
                        ),
                    )
                }

                // Idle and Loading add no cards, so the outcome is a Success holding at most the
                // Cyrazo row.
                when (response) {
                    is Resource.Idle, is Resource.Loading -> {}

                    is Resource.LoadingWithLocalData<*> -> {
                        if (response.data != null) {
                            // The cached data is cast to List<Card> and added as rows. Null data
                            // adds nothing.
                            data.addAll((response.data as List<Card>).toPaymentMethodItems(resourceProvider))
                        }
                    }

                    is Resource.Success -> data.addAll(response.data.toPaymentMethodItems(resourceProvider))

                    is Resource.Error<*> -> {
                        // On error the outcome still carries the list built so far, which holds at
                        // most the Cyrazo row. This lets the screen keep showing it.
                        return@combine Outcome.Error(errorMessage = response.errorMessage, data = data)
                    }

                    is Resource.Partial -> return@combine Outcome.Error(errorMessage = response.errorMessage, data = data)
                }
                // Rows are ordered with the Cyrazo row first, then the cards.
                Outcome.Success(data)
            }
                .collectLatest { outcome ->
                    when (outcome) {
                        is Outcome.Error -> {
                            // On error the list is updated first, and only then is the Error
                            // result emitted. That emit is awaited here.
                            updateAvailablePaymentMethods(outcome.data ?: emptyList())
                            mutableViewEffects.emit(
                                PaymentListAction.SendResult(PaymentSendState.Error(outcome.errorMessage)),
                            )
                        }

                        is Outcome.Success -> updateAvailablePaymentMethods(outcome.data)
                    }
                }
        }
    }

    /**
     * Choice order: Cyrazo when its flow is enabled; otherwise the first unexpired card whose
     * preferred flows include this flow; otherwise, with fallback, the first row's card; otherwise
     * null. For example, with card A expired but preferred and card B preferred, B is chosen.
     */
    private suspend fun getPreferredPaymentMethod(cards: List<PaymentMethodItem>): PaymentMethod? {
        // Let users proceed with Cyrazo if Cyrazo is enabled for this payment flow
        // and this screen allows card selection.
        if (cyrazoDataSource.isFlowEnabled(paymentFlow).isTrue && isCardSelectionAllowed) {
            return PaymentMethod.CyrazoPayment()
        }

        for (item in cards) {
            if (item.card?.preferredPaymentFlows?.contains(paymentFlow).isTrue && !item.card?.isExpired().isTrue) {
                return item.card?.let { PaymentMethod.CardPayment(it) }
            }
        }

        // If the fallback is allowed, we just select the first card from the list.
        if (cards.isNotEmpty() && isFallbackAllowed) {
            // Only the first item is checked. If it carries no card, for example the Cyrazo row,
            // the result is null even when later items are cards.
            return cards.first().card?.let { PaymentMethod.CardPayment(it) }
        }
        return null
    }

    fun onEvent(event: PaymentListEvent) {
        when (event) {
            // Each Started event starts a new card creation, so sending it twice starts two.
            PaymentListEvent.Started -> createNewCard()
            is PaymentListEvent.AeraResponse -> onAeraResult(event.aeraResult)
            is PaymentListEvent.SelectPaymentMethod -> selectCard(event.preferredPaymentMethod, event.isExpired)
            // Dismissal sends Empty as the result, with no change to the state.
            PaymentListEvent.Dismissed -> sendViewEffect(PaymentListAction.SendResult(PaymentSendState.Empty))
        }
    }
}
