/*
 * Draws the departures view model's state as a lazy list and recomposes whenever the state flow
 * changes. When the list is empty and an empty-state text is set, only that text is shown.
 * Otherwise each entry is drawn by its type. Header taps open stop accessibility, departure taps
 * go back to the view model, and situation taps open the full list.
 */
package no.calvadex.app.feature.departures.main.ui

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.foundation.layout.padding
import app.result.LoadResult
import no.calvadex.app.R
import no.calvadex.app.feature.departures.details.ui.SituationsMessage
import no.calvadex.app.feature.departures.main.DeparturesViewModel
import no.calvadex.app.feature.travel.details.accessibility.StopPlaceDataForAccessibilityInfo
import no.calvadex.lib.data.situation.Situation
import vallanor.DepartureListItem

/**
 * The expanded departures sheet (written from its caller, `DeparturesSheet`): the selected mode's list, a header per
 * quay and a card per line with its next departures; the empty state's text when the stop has none.
 */
@Composable
fun DeparturesContent(
    viewModel: DeparturesViewModel,
    openAllSituations: (List<Situation>) -> Unit,
    openStopAccessibilityFromAccessibility: (StopPlaceDataForAccessibilityInfo) -> Unit,
) {
    val state by viewModel.getState().collectAsState()
    val emptyStateText = state.emptyStateText
    // Both conditions are needed: an empty list with no text falls through to an empty LazyColumn.
    if (state.departures.isEmpty && emptyStateText != null) {
        EmptyNearbyOrDepartures(emptyStateText)
        return
    }
    LazyColumn {
        // A SituationItem groups its situations under their single priority, and tapping it opens
        // them all.
        items(state.departures.departureList) { result ->
            when (val item = result.dataOrNull) {
                // An entry without data, where dataOrNull is null, is drawn as a loading row.
                null -> LoadingDeparture()
                is DepartureListItem.HeaderItem -> DepartureHeader(
                    header = item,
                    onAccessibilityClick = {
                        openStopAccessibilityFromAccessibility(
                            StopPlaceDataForAccessibilityInfo(item.quayId, item.stopPlace, item.quayPublicCode, item.quayDescription),
                        )
                    },
                )
                is DepartureListItem.DepartureItem -> DepartureResultItem(
                    state = item.state,
                    onSituationClick = openAllSituations,
                    onDepartureClick = { viewModel.onDepartureClicked(item.state) },
                )
                is DepartureListItem.SituationItem -> SituationsMessage(
                    situationsMap = mapOf(item.situationPayload.priority to item.situationPayload.situations),
                    onSituationClicked = { openAllSituations(item.situationPayload.situations) },
                    modifier = Modifier.padding(dimensionResource(R.dimen.view_dimen_16)),
                )
            }
        }
    }
}
