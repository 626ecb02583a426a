package no.calvadex.app.feature.tickettab.purchase.tickettype

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import productfilter.model.ProductGroupKey
import no.calvadex.app.R
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.app.feature.tickettab.purchase.TicketPurchaseStepViewModel
import no.calvadex.app.feature.tickettab.purchase.TicketPurchaseUseCase
import no.calvadex.app.feature.tickettab.purchase.TicketSelectionState
import no.calvadex.app.feature.tickettab.purchase.logTicketTypeSelected
import no.calvadex.app.feature.tickettab.purchase.mappers.TicketTypeMapper
import no.calvadex.core.analytics.AnalyticsClient

/**
 * View model for handling ticket type selection in the ticket purchase flow
 * @property ticketPurchaseUseCase Use case for handling states in the flow
 * @property resourceProvider Provider for resolving string resources
 * @property analyticsClient Client for reporting events
 */
internal class TicketPurchaseTicketTypeViewModel(
    val ticketPurchaseUseCase: TicketPurchaseUseCase,
    val resourceProvider: ResourceProvider,
    val analyticsClient: AnalyticsClient,
) : TicketPurchaseStepViewModel() {
    private var selectedProductId: ProductGroupKey? = null
    val productMapper = TicketTypeMapper()
    private val ticketPurchaseData = ticketPurchaseUseCase.areaState

    /**
     * buildInitialState runs during construction and needs ticketPurchaseData and productMapper
     * already set. It also assigns selectedProductId, which must be declared above this line;
     * otherwise that field's null initializer would run afterwards and erase the restored
     * selection.
     */
    private val mutableViewState = MutableStateFlow(buildInitialState())
    val viewState: StateFlow<TicketPurchaseTicketTypeViewState>
        get() = mutableViewState.asStateFlow()

    private fun clearErrorState() {
        mutableViewState.update {
            it.copy(errorMessage = null)
        }
    }

    private fun buildInitialState(): TicketPurchaseTicketTypeViewState {
        selectedProductId = ticketPurchaseData.selectedProduct
        return productMapper.map(
            ticketPurchaseData,
            selectedProductId,
            ::updateSelectedProduct,
        )
    }

    private fun showLoadError() {
        mutableViewState.update {
            it.copy(errorMessage = resourceProvider.getString(R.string.ticket_type_not_selected))
        }
    }

    /**
     * Applies the selected product to the view state
     * @param productId The ID of the selected product
     */
    private fun updateSelectedProduct(productId: ProductGroupKey) {
        // Picking a product removes any warning left from a failed submit before the state is
        // rebuilt.
        clearErrorState()
        selectedProductId = productId
        val updatedState = productMapper.map(
            ticketPurchaseData,
            productId,
            ::updateSelectedProduct,
        )
        mutableViewState.update { updatedState }
    }

    /**
     * Validates the selected product and submits the step and logs the event
     */
    fun validateAndSubmit() {
        // selectedProductId may still be null here; the use case decides validity and reports it
        // through the returned state.
        val result = ticketPurchaseUseCase.addAreaFilter(selectedProductId?.productGroupKey)

        when (result) {
            TicketSelectionState.NoTicketTypeSelected -> showLoadError()

            TicketSelectionState.Success -> {
                // The id is searched across every product list. If no item matches or it has no
                // secondaryText, logging is skipped but onNext still runs.
                val selectedItem = ticketPurchaseData.items
                    .flatMap { it.items }
                    .firstOrNull { it.id == selectedProductId?.productGroupKey }

                selectedItem?.secondaryText?.let { productGroupKey ->
                    analyticsClient.logTicketTypeSelected(ticketType = productGroupKey)
                }

                onNext()
            }
        }
    }
}
