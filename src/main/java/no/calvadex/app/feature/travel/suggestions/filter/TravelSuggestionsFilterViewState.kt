/*
 * Holds the immutable display state of the travel-suggestion filter screen: the chosen transport
 * modes, an optional error text, the item lists for each section and the cancelled-trips flag.
 */
package no.calvadex.app.feature.travel.suggestions.filter

import no.calvadex.app.feature.travel.suggestions.TransportModes
import no.renbeto.ds.view.list.ListItem

/**
 * The four item lists default to empty, so a state can be built from transportModes, errorMessage
 * and isIncludeCancelledTripsEnabled alone, with copy() giving changed states.
 */
data class TravelSuggestionsFilterViewState(
    val transportModes: TransportModes,
    val errorMessage: String?,
    val transportModeFilterList: List<ListItem.NormalItem> = emptyList(),
    val grayIconTransportModeFilterList: List<ListItem.NormalItem> = emptyList(),
    val cancellationsFilterList: List<ListItem.NormalItem> = emptyList(),
    val settingsList: List<ListItem.NormalItem> = emptyList(),
    val isIncludeCancelledTripsEnabled: Boolean,
)
