/*
 * Holds the whole travel suggestions screen state as one immutable data class, changed only by
 * making copies. The route, `topBarContentDescription`, `cancellationsList` and both texts have no
 * defaults and must be supplied.
 */
package no.calvadex.app.feature.travel.suggestions

import androidx.compose.runtime.internal.StabilityInferred
import no.calvadex.lib.data.place.PlaceToPlace
import no.renbeto.ds.view.dialogs.DialogContent
import no.renbeto.ds.view.list.ListItem

@StabilityInferred(parameters = 0)
data class TravelSuggestionsViewState(
    val fromTo: PlaceToPlace,
    val travelSuggestionListItems: List<TravelSuggestionsItem> = listOf(),
    val isRefreshing: Boolean = false,
    val topBarContentDescription: String,
    val dialogOnSuggestionsState: DialogContent? = null,
    val cancellationsList: List<ListItem.NormalItem>,
    val filterButtonText: String,
    val changeTimeText: String,
)
