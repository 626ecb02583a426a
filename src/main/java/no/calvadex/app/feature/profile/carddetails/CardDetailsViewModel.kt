/*
 * Drives a screen that shows one payment card, lets the user rename it and lets them remove it.
 * The card is loaded once on creation and held in a single state flow together with the typed
 * name, the dialog to show and the loading states of the rename and delete buttons. Removal is
 * two-step: a check against active recurring sales first picks which confirmation dialog to show,
 * and only that dialog's confirm button runs the deletion. One-off results such as navigating back
 * or showing an error go out through a separate shared flow instead of the state.
 */
package no.calvadex.app.feature.profile.carddetails

import ticket.screen.logPaymentCardNameChanged
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.update
import no.calvadex.app.R
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.app.common.extensions.maskedCardLabel
import no.calvadex.app.feature.notification.NotificationRepository
import no.calvadex.core.analytics.AnalyticsClient
import no.calvadex.lib.data.common.Outcome
import no.calvadex.lib.data.flags.FeatureFlagRepository
import no.calvadex.lib.data.payment.CardsDataSource
import no.calvadex.lib.data.ticketV2.TicketRepository2
import no.calvadex.lib.data.ticketV2.isAlroTixEnabled
import no.renbeto.ds.view.buttons.LoadingState
import no.renbeto.ds.view.dialogs.DialogContent

/**
 * Works on exactly one card, fixed by cardId for the life of the instance; every data call below
 * passes this id.
 */
internal class CardDetailsViewModel(
    private val cardId: String,
    private val resourceProvider: ResourceProvider,
    private val cardsDataSource: CardsDataSource,
    private val notificationsUseCase: NotificationRepository,
    private val analyticsClient: AnalyticsClient,
    private val ticketDataSource: TicketRepository2,
    private val featureFlagClient: FeatureFlagRepository,
) : ViewModel() {
    private val _state: MutableStateFlow<CardDetailsViewState> =
        MutableStateFlow(CardDetailsViewState())

    val state: StateFlow<CardDetailsViewState>
        get() = _state

    /**
     * No replay or buffer is set, so an effect emitted while nothing is collecting is dropped
     * rather than kept for a later collector.
     */
    private val _viewEffects: MutableSharedFlow<CardDetailsEffect> = MutableSharedFlow()
    val viewEffects: SharedFlow<CardDetailsEffect>
        get() = _viewEffects.asSharedFlow()

    init {
        viewModelScope.launch {
            // If no card is found, state keeps card and customName as null and the label becomes
            // an empty string.
            val card = cardsDataSource.findCard(cardId)
            _state.update {
                it.copy(card = card, customName = card?.customName, label = card?.maskedCardLabel() ?: "")
            }
        }
    }

    /**
     * Returns true only when the flag is on and some recurring sale that is active is paid with
     * this card. In that case it has also already put the warning dialog into state. A null result
     * from getOrNull counts as no match.
     */
    private suspend fun checkIfCardIsUsedOnAlroTix(): Boolean {
        val isRecurringSalesEnabled = featureFlagClient.isAlroTixEnabled

        if (isRecurringSalesEnabled.not()) {
            return false
        }

        val availableOffers = ticketDataSource.getRecurringSales()!!.getOrNull()

        val isUsedOnAlroTix = availableOffers
            ?.any { it.paymentCardId == cardId && it.isActive } ?: false

        if (isUsedOnAlroTix) {
            showAlroTixDialog()
            return true
        }
        return false
    }

    private fun deleteCard() {
        // On success, NavigateBack is published before the button state turns to Success, and the
        // scheduled notifications for the card are removed in their own coroutine. On error, the
        // message from the outcome is used, or the generic message when it has none.
        viewModelScope.launch(Dispatchers.IO) {
            when (val result = cardsDataSource.deleteCard(cardId)!!) {
                is Outcome.Success -> {
                    publishViewEffect(CardDetailsEffect.NavigateBack)
                    deleteScheduledNotifications(cardId)
                    _state.update { it.copy(deleteButtonState = LoadingState.Success) }
                }

                is Outcome.Error -> {
                    _state.update { it.copy(deleteButtonState = LoadingState.Error) }

                    publishViewEffect(
                        CardDetailsEffect.Error(
                            result.errorMessage
                                ?: resourceProvider.getString(R.string.genericErrorMessage),
                        ),
                    )
                }
            }
        }
    }

    private fun deleteScheduledNotifications(cardId: String) {
        viewModelScope.launch {
            notificationsUseCase.deleteScheduledNotifications(cardId)
        }
    }

    /**
     * Shared by both dialogs' dismiss paths; it clears the dialog and takes the delete button out
     * of Loading.
     */
    private fun resetState() {
        _state.update {
            it.copy(deleteButtonState = LoadingState.Default, dialogState = null)
        }
    }

    private fun publishViewEffect(effect: CardDetailsEffect) {
        // Emitting in a new coroutine lets callers that are not suspending publish an effect.
        viewModelScope.launch {
            _viewEffects.emit(effect)
        }
    }

    /**
     * Its confirm button still calls deleteCard, so the user can remove a card in use after seeing
     * this warning.
     */
    private fun showAlroTixDialog() {
        val deleteCardAction =
            DialogContent.Action(
                title = resourceProvider.getString(R.string.alroTixTitle),
                text = resourceProvider.getString(R.string.alroTixText),
                confirmButtonText = resourceProvider.getString(R.string.alroTixConfirm),
                onClickConfirmButton = {
                    deleteCard()
                },
                dismissButtonText = resourceProvider.getString(R.string.alroTixDismiss),
                onClickDismiss = {
                    resetState()
                },
                onDismissRequest = {
                    resetState()
                },
                confirmButtonLoadingState = mutableStateOf(LoadingState.Default),
            )

        _state.update {
            it.copy(dialogState = deleteCardAction)
        }
    }

    private fun removeCard() {
        viewModelScope.launch {
            // Loading is set before the check so that the delete button shows progress while
            // recurring sales are fetched. It stays in Loading until a dialog is dismissed or the
            // deletion finishes.
            _state.update {
                it.copy(deleteButtonState = LoadingState.Loading)
            }

            val canDeleteCardResult = checkIfCardIsUsedOnAlroTix()

            // A true result means the warning dialog is already showing, so the normal remove
            // dialog must not replace it.
            if (canDeleteCardResult) {
                return@launch
            }

            showRemoveCardDialog()
        }
    }

    private fun showRemoveCardDialog() {
        val removeCardAction =
            DialogContent.Action(
                image = R.drawable.removeCardIcon,
                title = resourceProvider.getString(R.string.removeCardTitle),
                text = resourceProvider.getString(R.string.removeCardText),
                isDestructiveAction = true,
                confirmButtonText = resourceProvider.getString(R.string.removeCardConfirm),
                onClickConfirmButton = { deleteCard() },
                dismissButtonText = resourceProvider.getString(R.string.removeCardDismiss),
                onClickDismiss = { resetState() },
                onDismissRequest = { resetState() },
                confirmButtonLoadingState = mutableStateOf(LoadingState.Default),
            )

        _state.update {
            it.copy(dialogState = removeCardAction)
        }
    }

    private fun updateCardName() {
        viewModelScope.launch {
            // Dismissed is sent before any checks, so it goes out even when there is no card to
            // rename.
            publishViewEffect(CardDetailsEffect.Dismissed)
            _state.update { it.copy(progressButtonState = LoadingState.Loading) }

            // Without a loaded card the rename stops and the button returns to Default instead of
            // staying in Loading.
            if (state.value.card == null) {
                _state.update { it.copy(progressButtonState = LoadingState.Default) }
                return@launch
            }

            val result =
                withContext(Dispatchers.IO) {
                    // A name the user never edited is passed as an empty string, not as null.
                    cardsDataSource.getCardsByFlow(cardId, _state.value.customName ?: "")!!
                }

            when (result) {
                is Outcome.Error -> {
                    _state.update { it.copy(progressButtonState = LoadingState.Error) }
                }

                is Outcome.Success -> {
                    // The analytics event is logged only when the call returns Success.
                    analyticsClient.logPaymentCardNameChanged()
                    _state.update { it.copy(progressButtonState = LoadingState.Success) }
                }
            }
        }
    }

    fun onEvent(event: CardDetailsAction) {
        when (event) {
            CardDetailsAction.RemoveCard -> {
                removeCard()
            }

            CardDetailsAction.UpdateCardName -> updateCardName()

            is CardDetailsAction.OnAnimationEnd -> {
                // Loading and Default are ignored. Success navigates back, and Error shows the
                // generic message, whichever button's animation ended.
                when (event.buttonState) {
                    LoadingState.Loading,
                    LoadingState.Default,
                    -> {}

                    LoadingState.Success ->
                        publishViewEffect(CardDetailsEffect.NavigateBack)

                    LoadingState.Error ->
                        publishViewEffect(
                            CardDetailsEffect.Error(
                                resourceProvider.getString(R.string.genericErrorMessage),
                            ),
                        )
                }
            }

            is CardDetailsAction.OnNameChanged ->
                _state.update {
                    // Only updates state. Nothing is sent until UpdateCardName arrives.
                    it.copy(customName = event.customName)
                }
        }
    }
}
