/*
 * Builds the list of payment methods for the profile screen and exposes it as a StateFlow, with
 * failures also sent as one-off events. Construction starts loadCards, which combines the card
 * stream with the stored Cyrazo connection and turns each pair into an Outcome. On success the
 * list is replaced and loading is cleared. Any error goes through resetState, which empties the
 * list and then emits an error event through showError.
 */
package no.calvadex.app.feature.profile.paymentmethods

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import no.calvadex.app.AppResources
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.app.common.extensions.toPaymentMethodItems
import no.calvadex.lib.data.common.Outcome
import no.calvadex.lib.data.common.Resource
import no.calvadex.lib.data.flags.FeatureFlagRepository
import no.calvadex.lib.data.payment.CardsDataSource
import no.calvadex.lib.data.payment.isCyrazoEnabled
import no.calvadex.lib.data.payment.model.Card
import no.calvadex.lib.data.user.prefs.UserPrefs
import no.renbeto.ds.view.cells.CellConstants
import androidx.compose.runtime.Stable

@Stable
class ListPaymentMethodsViewModel(
    private val cardsDataSource: CardsDataSource,
    private val resourceProvider: ResourceProvider,
    private val userPreferences: UserPrefs,
    private val featureFlagClient: FeatureFlagRepository,
) : ViewModel() {
    /**
     * Starts with isLoading true, the view-state default, so the screen shows loading until the
     * first combined emission arrives.
     */
    private var mutableState = MutableStateFlow(ListPaymentMethodsViewState())
    /**
     * Has no replay, so an Error emitted while nothing collects events is dropped.
     */
    private val mutableEvents = MutableSharedFlow<PaymentMethodsEvent>()

    val events: SharedFlow<PaymentMethodsEvent>
        get() = mutableEvents

    val state: StateFlow<ListPaymentMethodsViewState>
        get() = mutableState

    init {
        loadCards()
    }

    private fun loadCards() {
        viewModelScope.launch {
            // Re-runs whenever either the cards or the Cyrazo connection changes; nothing is
            // emitted until both flows have produced a value.
            combine(
                cardsDataSource.observeCards(),
                userPreferences.observeCyrazoActivated(Dispatchers.IO),
            ) { cardsResult, isCyrazoConnected ->
                val list = mutableListOf<PaymentMethodItem>()
                // Success and LoadingWithLocalData both fill the list. Any other non-error case
                // leaves it empty, so only the Cyrazo entry can appear.
                when (cardsResult) {
                    is Resource.Success -> list.addAll(cardsResult.data.toPaymentMethodItems(resourceProvider))
                    is Resource.LoadingWithLocalData<*> -> list.addAll((cardsResult.data as List<Card>?)?.toPaymentMethodItems(resourceProvider) ?: emptyList())
                    is Resource.Error<*> -> return@combine Outcome.Error(cardsResult.errorMessage)
                    is Resource.Partial -> return@combine Outcome.Error(cardsResult.errorMessage)
                    else -> Unit
                }
                // The stored connection and the feature flag must both be true. For example,
                // connected with the flag off yields only the cards.
                if (isCyrazoConnected && featureFlagClient.isCyrazoEnabled()) {
                    val cyrazoCellData =
                        PaymentMethodItem(
                            title = resourceProvider.getString(AppResources.StringIds.cyrazoPaymentMethodTitle),
                            secondaryText = null,
                            expiredText = null,
                            icon = AppResources.Dimens.cyrazoIcon,
                            card = null,
                            type = CellConstants.PaymentMethod.CYRAZO,
                        )
                    // Cyrazo always goes after the cards.
                    list += cyrazoCellData
                }
                Outcome.Success(list)

            }.collect { outcome ->
                when (outcome) {
                    is Outcome.Success ->
                        mutableState.update {
                            // toList copies the builder list into the state so that the state
                            // holds its own list.
                            it.copy(
                                paymentMethods = outcome.data.toList(),
                                isLoading = false,
                            )
                        }

                    is Outcome.Error -> resetState()
                }
            }
        }
    }

    /**
     * Falls back to the default error string when no message is given. Launching in viewModelScope
     * lets a caller that doesn't suspend emit the event.
     */
    private fun showError(errorMessage: String? = null) {
        viewModelScope.launch {
            mutableEvents.emit(
                PaymentMethodsEvent.Error(
                    errorMessage
                        ?: resourceProvider.getString(AppResources.StringIds.defaultErrorMessage),
                ),
            )
        }
    }

    /**
     * Runs on every error outcome: it clears any methods shown before and stops loading before the
     * error is reported.
     */
    private fun resetState() {
        mutableState.update {
            it.copy(
                paymentMethods = listOf(),
                isLoading = false,
            )
        }
        showError()
    }
}
