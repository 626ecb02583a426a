/*
 * Lays out the departure details sheet as a full-width column whose only child is the journey
 * stops list. Every argument is passed through unchanged, so loading, reload and capacity
 * behaviour all come from JourneyStopsList.
 */
package no.calvadex.app.feature.departures.details.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import no.calvadex.app.feature.departures.details.journeystops.JourneyStopListItem
import app.result.LoadResult

@Composable
fun DepartureDetailsSheetContent(
    journeyStops: LoadResult<List<JourneyStopListItem>>,
    showCapacity: Boolean,
    onReload: () -> Unit,
    onCapacityClicked: (stop: JourneyStopListItem) -> Unit,
) {
    // Top arrangement and start alignment keep the list pinned to the sheet's upper left even when
    // it is shorter than the sheet.
    Column(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        JourneyStopsList(
            journeyStops = journeyStops,
            showCapacity = showCapacity,
            onReload = onReload,
            onCapacityClicked = onCapacityClicked,
        )
    }
}
