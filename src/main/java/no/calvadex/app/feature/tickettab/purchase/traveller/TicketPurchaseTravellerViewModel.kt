/*
 * Drives the traveller selection step of ticket purchase, exposing one view state that the screen
 * observes through getStateFlow. The initial state maps the travellers already stored in the use
 * case's zone state. The mapper gets updateTravellers as its callback, so each selection change
 * from the UI replaces the local list and re-maps it. On purchase the list goes to the use case,
 * which either reports no selection, leading to an error message, or lets the step log the
 * selection and advance. A coroutine started in init watches the configuration for a
 * traveller-screen notice, whose tap opens a dialog.
 */
package no.calvadex.app.feature.tickettab.purchase.traveller

import androidx.lifecycle.viewModelScope
import icon.Icon
import icon.toIcon
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import no.calvadex.app.AppResources
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.app.feature.tickettab.purchase.TicketPurchaseStepViewModel
import no.calvadex.app.feature.tickettab.purchase.TicketPurchaseUseCase
import no.calvadex.app.feature.tickettab.purchase.TravellerSelectionState
import no.calvadex.app.feature.tickettab.purchase.logTravellerSelected
import no.calvadex.app.feature.tickettab.purchase.mappers.TravellerMapper
import no.calvadex.core.analytics.AnalyticsClient
import no.renbeto.ds.view.dialogs.DialogContent
import productfilter.SearchState
import productfilter.model.ProductTravellers
import app.purchase.model.PurchaseNotice
import app.purchase.model.PurchaseNoticeScreen
import org.koin.android.annotation.KoinViewModel

@KoinViewModel
internal class TicketPurchaseTravellerViewModel(
    private val ticketPurchaseUseCase: TicketPurchaseUseCase,
    private val resourceProvider: ResourceProvider,
    private val analyticsClient: AnalyticsClient,
    private val mapper: TravellerMapper,
) : TicketPurchaseStepViewModel() {
    /**
     * Current selection. It must be declared before state, or this initializer would run after
     * createInitialState and overwrite the list that call assigned.
     */
    private var travellers: List<ProductTravellers> = emptyList()
    /**
     * This is read once at construction, and it must be initialized before state because
     * createInitialState reads it.
     */
    private val purchaseConfig: SearchState.Travellers = ticketPurchaseUseCase.zoneState
    private val state: MutableStateFlow<TicketPurchaseTravellerViewState> = MutableStateFlow(createInitialState())

    init {
        // Runs after state is initialized, so the notice collector always has a flow to update.
        fetchPurchaseConfigNotice()
    }

    /**
     *  Passes the selected travellers to [TicketPurchaseUseCase].
     *  If no travellers are selected an error message will be shown to the user.
     *  Otherwise the selection is logged and the next step is opened.
     */
    fun onPurchaseClicked() {
        // The use case decides whether the selection is valid. NoTravellersSelected shows an error
        // and skips both logging and navigation.
        when (ticketPurchaseUseCase.addTravellerFilter(travellers)) {
            TravellerSelectionState.NoTravellersSelected -> showErrorMessage()
            TravellerSelectionState.Success -> {
                analyticsClient.logTravellerSelected(travellers)
                onNext()
            }
        }
    }

    fun getStateFlow(): StateFlow<TicketPurchaseTravellerViewState> = state.asStateFlow()

    private fun showErrorMessage() {
        val errorMessage =
            if (purchaseConfig.isGroupTicketAllowed) {
                resourceProvider.getString(AppResources.StringIds.noTravellersSelectedGroupError)
            } else {
                resourceProvider.getString(AppResources.StringIds.noTravellersSelectedError)
            }
        state.update { currentState -> currentState.copy(errorMessage = errorMessage) }
    }

    private fun updateTravellers(travellerList: List<ProductTravellers>) {
        // Any selection change hides a previously shown error before the view is re-mapped.
        clearErrorMessage()
        travellers = travellerList
        val travellerViewState =
            mapper.map(
                purchaseConfig,
                travellerList,
                { newTravellers -> updateTravellers(newTravellers) },
                resourceProvider,
            )
        // Only the list and message come from the mapped state, so the notice, any open dialog and
        // the just-cleared error are kept.
        state.update { currentState ->
            currentState.copy(
                travelersList = travellerViewState.travelersList,
                message = travellerViewState.message,
            )
        }
    }

    private fun showNoticeDialog(notice: PurchaseNotice) {
        // Only resource icons can be shown as the dialog image
        val image = (notice.illustration?.toIcon() as? Icon.Reference)?.ref
        // Confirming and dismissing both reset dialogState to null through clearDialog, which
        // closes the dialog.
        state.update { currentState ->
            currentState.copy(
                dialogState =
                    DialogContent.Action(
                        image = image,
                        title = notice.title,
                        text = notice.description,
                        confirmButtonText = resourceProvider.getString(AppResources.StringIds.noticeDialogConfirm),
                        onClickConfirmButton = { clearDialog() },
                        onDismissRequest = { clearDialog() },
                    ),
            )
        }
    }

    private fun clearDialog() {
        state.update { it.copy(dialogState = null) }
    }

    private fun clearErrorMessage() {
        state.update { currentState -> currentState.copy(errorMessage = null) }
    }

    private fun createInitialState(): TicketPurchaseTravellerViewState {
        // A null stored selection starts the screen with no travellers selected.
        travellers = purchaseConfig.selectedTravellers.orEmpty()
        return mapper.map(
            purchaseConfig,
            travellers,
            ::updateTravellers,
            resourceProvider,
        )
    }

    private fun fetchPurchaseConfigNotice() {
        viewModelScope.launch {
            // Collects for as long as viewModelScope lives and re-checks every configuration
            // emission.
            ticketPurchaseUseCase.state.collect { configurationState ->
                val notice = configurationState.notices.firstOrNull { it.screen == PurchaseNoticeScreen.TRAVELLER_SELECTION }
                val noticeState =
                    notice?.let {
                        PurchaseNoticeState(
                            notice = it,
                            onClick = { showNoticeDialog(it) },
                        )
                    }
                // When no matching notice arrives, the notice state already set is left in place
                // rather than cleared.
                if (notice != null && noticeState != null) {
                    state.update { currentState -> currentState.copy(purchaseNoticeState = noticeState) }
                }
            }
        }
    }
}
