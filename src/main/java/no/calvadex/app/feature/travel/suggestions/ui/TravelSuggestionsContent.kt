/*
 * Lays out the travel suggestions screen as a two-column lazy grid inside a pull-to-refresh box,
 * with an optional dialog drawn over it. A full-width search card comes first, then one cell per
 * entry of the view state's suggestion list. The screen's callbacks go either to the search card
 * or to a SuggestionItemContent, which renders each suggestion by its index in that same list.
 */
package no.calvadex.app.feature.travel.suggestions.ui

import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import no.calvadex.app.feature.travel.suggestions.TravelSuggestionsItem
import no.calvadex.app.feature.travel.suggestions.TravelSuggestionsViewState
import no.calvadex.lib.data.drt.DrtEligibilityResult
import no.calvadex.lib.data.place.PlaceToPlace
import no.renbeto.ds.view.dialogs.DialogContent
import no.renbeto.ds.view.dialogs.TetDialog
import no.renbeto.ds.view.list.ListItem
import travel.model.Trip

/**
 * The suggestions grid: the search card across both columns, then each item over its own span.
 * Pulling down refreshes; the dialog shows while [dialogState] is set.
 */
@Composable
fun travelSuggestionsContent(
    state: TravelSuggestionsViewState,
    isRefreshing: Boolean,
    dialogState: DialogContent?,
    onTripSelected: (Trip, TravelSuggestionsItem.Travel) -> Unit,
    onFromPlaceSelected: (PlaceToPlace) -> Unit,
    onToPlaceSelected: (PlaceToPlace) -> Unit,
    onSearchFieldClicked: () -> Unit,
    onChangeTime: () -> Unit,
    onShowFilterSuggestions: () -> Unit,
    onRefresh: () -> Unit,
    onDissmissPushAnnouncement: () -> Unit,
    onDismissDrtDialog: () -> Unit,
    onDemandResponsiveTransportRequested: (DrtEligibilityResult.Eligible) -> Unit,
    cancellationsList: List<ListItem.NormalItem>,
) {
    // Read once, so the grid's count, its span lambda and the item renderer all index into the
    // same list.
    val items = state.travelSuggestionListItems
    // Built on each recomposition; the DRT click receives the item and passes on only its
    // eligibility result.
    val itemContent = SuggestionItemContent(
        items = items,
        onTripClick = onTripSelected,
        onResetFilter = onDismissDrtDialog,
        onFetchMore = onRefresh,
        onDemandResponsiveTransportClick = { onDemandResponsiveTransportRequested(it.eligibility) },
        listItems = cancellationsList,
    )
    PullToRefreshBox(isRefreshing = isRefreshing, onRefresh = onRefresh) {
        LazyVerticalGrid(columns = GridCells.Fixed(2)) {
            // maxLineSpan is the full row width, here both columns.
            item(span = { GridItemSpan(maxLineSpan) }) {
                TravelSuggestionsSearchCard(
                    fromText = state.fromTo.from?.name,
                    toText = state.fromTo.to?.name,
                    onFromClicked = { onFromPlaceSelected(state.fromTo) },
                    onToClicked = { onToPlaceSelected(state.fromTo) },
                    onSwapQueryPlaces = onSearchFieldClicked,
                    onChangeTime = onChangeTime,
                    onShowFilterSuggestions = onShowFilterSuggestions,
                    filterText = state.filterButtonText,
                    changeTimeText = state.changeTimeText,
                )
            }
            // Each item's spanCount sets how many of the two columns it fills: two items with
            // spanCount 1 share a row, and an item with spanCount 2 takes a row alone.
            items(count = items.size, span = { index -> GridItemSpan(items[index].spanCount) }) { index ->
                with(itemContent) { ItemContent(index) }
            }
        }
    }
    // Drawn after the refresh box rather than inside the grid, so it does not scroll with the
    // list.
    dialogState?.let { TetDialog(it) }
}
