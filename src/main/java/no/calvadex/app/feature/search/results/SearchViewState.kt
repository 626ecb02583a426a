/*
 * Holds the immutable state that the search screen renders. It covers the active tab, the result
 * rows, flags for the zero-result, empty, placeholder and network-error views, the search field
 * setup and an optional position dialog. Changes are made by copying, and the two lambdas carry
 * user input back.
 */
package no.calvadex.app.feature.search.results

import androidx.compose.ui.text.input.KeyboardType
import no.calvadex.app.feature.search.results.list.SearchResultListItem
import no.renbeto.ds.view.dialogs.DialogContent
import app.compose.search.SearchField
import app.compose.search.SearchTab

data class SearchViewState(
    val searchSource: SearchTab,
    val searchResults: List<SearchResultListItem> = emptyList(),
    val showZeroResultsState: Boolean = false,
    val showEmptyNonSearchState: Boolean = false,
    val showSearchResultPlaceholder: Boolean = false,
    val showNetworkErrorState: Boolean = false,
    val stopPlaceSearchFieldHint: String,
    val prefilledSearchFieldValue: String? = "",
    val keyboardType: KeyboardType = KeyboardType.Text,
    val focusedSearchField: SearchField,
    val turnOnPositionDialogState: DialogContent? = null,
    val onViewEvent: (intent: SearchIntent) -> Unit,
    val onQueryChange: (query: String) -> Unit,
)
