/*
 * Builds the list state for the entry step of ticket purchase from the categories held by the
 * ticket purchase use case. On creation it either loads products, when no filters are resolved
 * yet, or builds the list straight from the use case. Loading shows placeholder rows, and a load
 * failure shows an error with a retry that starts the load again. Choosing a category records it
 * as a filter on the use case, logs the click and advances with onNext, as does the quick purchase
 * action.
 */
package no.calvadex.app.feature.tickettab.purchase.entry

import androidx.compose.runtime.Stable
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import no.calvadex.app.R
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.app.feature.tickettab.purchase.ProductList
import no.calvadex.app.feature.tickettab.purchase.TicketPurchaseStepViewModel
import no.calvadex.app.feature.tickettab.purchase.TicketPurchaseUseCase
import no.calvadex.app.feature.tickettab.purchase.logCategoryClicked
import no.calvadex.app.feature.tickettab.purchase.mappers.EntryMapper
import no.calvadex.core.analytics.AnalyticsClient
import no.renbeto.ds.view.cells.ItemStyle
import no.renbeto.ds.view.list.ListItem
import productfilter.model.Products

@Stable
internal class TicketPurchaseEntryViewModel(
    val ticketPurchaseUseCase: TicketPurchaseUseCase,
    val resourceProvider: ResourceProvider,
    val analyticsClient: AnalyticsClient,
) : TicketPurchaseStepViewModel() {
    /**
     * Declared before the init block so it is already set when init runs; its first value is built
     * from whatever the use case holds at construction.
     */
    private val mutableUiState = MutableStateFlow(buildUiState())

    init {
        // Null or empty resolved filters mean products must be loaded; otherwise the state is
        // rebuilt from the use case as it stands.
        if (ticketPurchaseUseCase.resolvedFilters.isNullOrEmpty()) {
            fetchProducts()
        } else {
            mutableUiState.update { buildUiState() }
        }
    }

    val uiState: StateFlow<TicketPurchaseEntryViewState>
        get() = mutableUiState.asStateFlow()

    fun onQuickPurchaseSelected() = onNext()

    /**
     * Receives the category id and name unwrapped by the mapper callback; the filter is added and
     * quick purchase categories are reset on the use case before onNext advances.
     */
    private fun categorySelected(
        categoryId: String,
        name: String,
        isSelected: Boolean,
    ) {
        ticketPurchaseUseCase.addCategoryFilter(categoryId, isSelected)
        ticketPurchaseUseCase.resetQuickPurchaseCategories()
        analyticsClient.logCategoryClicked(name)
        onNext()
    }

    /**
     * Shows placeholders at once, then in viewModelScope loads products and resolves the next
     * route, in that order, before rebuilding the state from the refreshed categories.
     */
    private fun fetchProducts() {
        mutableUiState.update { buildLoadingState() }

        viewModelScope.launch {
            ticketPurchaseUseCase.initProducts()
            ticketPurchaseUseCase.resolveNextRoute()
            mutableUiState.update { buildUiState() }
        }
    }

    /**
     * Maps the use case's current categories: a Category with an empty list gives an empty entry
     * list and a non-empty one goes through EntryMapper. FailedToLoad gives an error with
     * placeholder rows, Loading gives placeholders, and any other value gives an empty list.
     */
    private fun buildUiState(): TicketPurchaseEntryViewState {
        return when (val currentCategories = ticketPurchaseUseCase.currentCategories) {
            is Products.Category ->
                if (currentCategories.categories.isEmpty()) {
                    TicketPurchaseEntryViewState(entryList = emptyList())
                } else {
                    EntryMapper().map(
                        ticketPurchaseUseCase.categoryFilterState,
                        { categoryId, name, isSelected ->
                            categorySelected(categoryId.categoryId, name, isSelected)
                        },
                        ticketPurchaseUseCase.editing,
                        ::onQuickPurchaseSelected,
                    )
                }
            // The retry calls fetchProducts, which first swaps this error state for the loading
            // state.
            Products.FailedToLoad ->
                TicketPurchaseEntryViewState(
                    errorState =
                        TicketPurchaseEntryErrorState(
                            error = resourceProvider.getString(R.string.ticket_purchase_entry_error),
                            actionLabel = resourceProvider.getString(R.string.ticket_purchase_entry_retry),
                            onRetry = { fetchProducts() },
                        ),
                    entryList = buildCategories(),
                )
            Products.Loading -> buildLoadingState()
            else -> TicketPurchaseEntryViewState(entryList = emptyList())
        }
    }

    // Placeholder rows shown while the products are loading or failed to load
    private fun buildCategories() =
        listOf(
            ProductList(
                label = null,
                listItems =
                    listOf(
                        ListItem.NormalItem(
                            text = "",
                            leading = ItemStyle.Leading.LeadingIcon(icon = R.drawable.ticket_purchase_entry_placeholder),
                            trailing = ItemStyle.Trailing.TrailingNavButton,
                            isLoading = true,
                            onClick = null,
                        ),
                        ListItem.NormalItem(
                            text = "",
                            leading = ItemStyle.Leading.LeadingIcon(icon = R.drawable.ticket_purchase_entry_placeholder),
                            trailing = ItemStyle.Trailing.TrailingNavButton,
                            isLoading = true,
                            onClick = null,
                        ),
                    ),
            ),
            ProductList(
                label = null,
                listItems =
                    listOf(
                        ListItem.NormalItem(
                            text = "",
                            leading = ItemStyle.Leading.LeadingIcon(icon = R.drawable.ticket_purchase_entry_placeholder),
                            trailing = ItemStyle.Trailing.TrailingNavButton,
                            isLoading = true,
                            onClick = null,
                        ),
                    ),
            ),
        )

    /**
     * Placeholder rows with no error state, used both before the coroutine in fetchProducts and
     * for Products.Loading.
     */
    private fun buildLoadingState() = TicketPurchaseEntryViewState(entryList = buildCategories())
}
