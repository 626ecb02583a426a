package no.calvadex.app.feature.departures.details.journeystops

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable

/**
 * A journey's stops, a row each (written from its caller, `JourneyStopsList`). The list opens at the stop at
 * [initialIndex], or at the first stop when it is -1; [showCapacity] goes to each row's time-column indicator, and a
 * row's capacity click reports its stop.
 */
@Composable
fun JourneyStopChipGroup(
    journeyStops: List<JourneyStopListItem>,
    initialIndex: Int,
    showCapacity: Boolean,
    onStopClicked: (JourneyStopListItem) -> Unit,
) {
    val listState = rememberLazyListState(initialFirstVisibleItemIndex = initialIndex.coerceAtLeast(0))
    LazyColumn(state = listState) {
        items(journeyStops) { stop ->
            JourneyStop(
                journeyStop = stop,
                isIndicatorVisible = showCapacity,
                onCapacityClicked = { onStopClicked(stop) },
            )
        }
    }
}
