/*
 * Renders a journey's stops from a load result. A finished, non-empty load shows a chip group
 * starting at the selected stop, a finished empty load shows a reload prompt, and any other result
 * shows a centered spinner. Tapping a stop in the chip group forwards that stop to the caller's
 * capacity callback, and the reload button calls onReload.
 */
package no.calvadex.app.feature.departures.details.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.unit.dp
import app.ui.progress.CircularProgressIndicator
import no.calvadex.app.AppResources
import no.calvadex.app.feature.departures.details.journeystops.JourneyStopChipGroup
import no.calvadex.app.feature.departures.details.journeystops.JourneyStopListItem
import no.renbeto.ds.view.ReloadView
import androidx.compose.ui.res.stringResource
import app.result.LoadResult

@Composable
fun JourneyStopsList(
    journeyStops: LoadResult<List<JourneyStopListItem>>,
    showCapacity: Boolean,
    onReload: () -> Unit,
    onCapacityClicked: (stop: JourneyStopListItem) -> Unit,
) {
    Column(
        modifier = Modifier
            // Interop with the nested scrolling of the enclosing View
            .nestedScroll(connection = rememberNestedScrollInteropConnection()),
    ) {
        // Only Done is matched by type, so every other LoadResult state falls to the spinner
        // branch.
        when (journeyStops) {
            is LoadResult.Done -> {
                val stops = journeyStops.data
                if (stops.isNotEmpty()) {
                    // indexOfFirst returns -1 when no stop is marked selected, and that -1 is
                    // passed on unchanged; for stops [A, B(selected), C] the initial index is 1.
                    val initialIndex = stops.indexOfFirst { it.stopType.selected }
                    JourneyStopChipGroup(
                        journeyStops = stops,
                        initialIndex = initialIndex,
                        showCapacity = showCapacity,
                        onStopClicked = { stop -> onCapacityClicked(stop) },
                    )
                } else {
                    // A finished load with no stops gets a reload prompt instead of an empty chip
                    // group.
                    ReloadView(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 48.dp),
                        errorMessage = stringResource(AppResources.StringIds.emptyStopsDescription),
                        reloadButtonString = stringResource(AppResources.StringIds.reload),
                        onReloadClick = onReload,
                    )
                }
            }
            else ->
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .align(Alignment.CenterHorizontally),
                ) {
                    // The box fills the available space, so centering the indicator inside it
                    // places the spinner in the middle of the area.
                    CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
                }
        }
    }
}
