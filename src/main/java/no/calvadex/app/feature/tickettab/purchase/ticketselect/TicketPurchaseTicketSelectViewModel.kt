/*
 * Holds the state of the ticket-selection step and turns the chosen product into purchase filters.
 * TicketSelectorMapper builds the state from the use case's category display state and the
 * selected id. The mapper also receives updateSelectedProduct as the callback that records a new
 * pick and rebuilds the state. confirmSelection looks up the selected option, replaces the use
 * case's filters with ones derived from it, logs an analytics event and calls onNext.
 */
package no.calvadex.app.feature.tickettab.purchase.ticketselect

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.app.common.extensions.epochSecondsToUtcDateTime
import no.calvadex.app.common.extensions.toUtcDateTime
import no.calvadex.app.common.time.Clock2
import no.calvadex.app.feature.tickettab.purchase.TicketPurchaseStepViewModel
import no.calvadex.app.feature.tickettab.purchase.TicketPurchaseUseCase
import no.calvadex.app.feature.tickettab.purchase.logDrabeNexSelected
import no.calvadex.app.feature.tickettab.purchase.mappers.TicketSelectorMapper
import no.calvadex.core.analytics.AnalyticsClient
import org.koin.android.annotation.KoinViewModel
import productfilter.ListItem
import productfilter.ProductFilterItem
import productfilter.model.Products

@KoinViewModel
class TicketPurchaseTicketSelectViewModel(
    val ticketPurchaseUseCase: TicketPurchaseUseCase,
    val resourceProvider: ResourceProvider,
    val analyticsClient: AnalyticsClient,
    val clock: Clock2,
) : TicketPurchaseStepViewModel() {
    /**
     * This stays null until a product is picked, and updateSelectedProduct is its only writer.
     */
    private var selectedProductId: String? = null

    val stateMapper = TicketSelectorMapper()
    private val purchaseOptions = ticketPurchaseUseCase.categoryDisplayState
    /**
     * Keep this declared after selectedProductId, stateMapper and purchaseOptions, because
     * createInitialState reads them while this initializer runs.
     */
    private val mutableUiState: MutableStateFlow<TicketPurchaseTicketSelectViewState> =
        MutableStateFlow(createInitialState())

    val uiState: StateFlow<TicketPurchaseTicketSelectViewState>
        get() = mutableUiState.asStateFlow()

    private fun resetState() {
        mutableUiState.update { it.copy(errorMessage = null) }
    }

    private fun createInitialState(): TicketPurchaseTicketSelectViewState {
        val categories = ticketPurchaseUseCase.currentCategories
        // Any other category type produces a state with an empty list.
        return if (categories is Products.TicketOptions) {
            stateMapper.map(
                purchaseOptions,
                selectedProductId,
                ::updateSelectedProduct,
            )
        } else {
            TicketPurchaseTicketSelectViewState(emptyList())
        }
    }

    private fun updateSelectedProduct(productId: String) {
        resetState()
        selectedProductId = productId
        val newState =
            stateMapper.map(purchaseOptions, productId, ::updateSelectedProduct)
        mutableUiState.update { newState }
    }

    fun confirmSelection() {
        val option =
            purchaseOptions.items.firstOrNull()?.items
                ?.filterIsInstance<ListItem.Option>()
                ?.firstOrNull { it.extendTicketId == selectedProductId }
                ?: return
        val zoneFilter = ProductFilterItem.ZoneList(option.zones)
        val extendedTicketIdFilter = ProductFilterItem.ExtendTicketId(option.extendTicketId)
        val optionExtendedFilter = ProductFilterItem.TicketOptionExtended(option.extendTicketId)
        // A missing start time marks a booking, and its activation time falls back to the clock's
        // current UTC time.
        val isBooking = option.startTime == null
        val activationTime = option.startTime?.epochSecondsToUtcDateTime() ?: clock.toUtcDateTime()
        val activationFilter = ProductFilterItem.ActivationTime(isBooking, activationTime)

        // Clearing first stops filters from an earlier confirmation from piling up alongside these
        // four.
        ticketPurchaseUseCase.clearFilters()
        ticketPurchaseUseCase.addZoneFilter(zoneFilter)
        ticketPurchaseUseCase.addZoneFilter(extendedTicketIdFilter)
        ticketPurchaseUseCase.addZoneFilter(optionExtendedFilter)
        ticketPurchaseUseCase.addZoneFilter(activationFilter)
        analyticsClient.logDrabeNexSelected()
        onNext()
    }
}
