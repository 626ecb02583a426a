package no.calvadex.app.component.map2.longpress

import no.calvadex.app.feature.search.results.list.SearchResultListItem

/**
 *  Represented datastructure for displaying a bottom sheet during a long press
 */
data class LongPressSheetViewState(
    val title: String,
    val onCloseSheet: () -> Unit,
    val nearby: List<SearchResultListItem.NearbyResultHorizontalListItemChip> = emptyList(),
    val onToClick: () -> Unit,
    val onFromClick: () -> Unit,
    val onNearbyClicked: (SearchResultListItem.NearbyResultHorizontalListItemChip) -> Unit,
)
