package no.calvadex.app.feature.departures.main.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.result.LoadResult
import no.calvadex.app.common.extensions.getLegIconRes
import no.calvadex.app.common.extensions.getLegNameRes
import no.renbeto.ds.view.tetchip.ChipItem
import no.renbeto.ds.view.tetchip.TetChipGroup
import travel.model.TransportModeWithType

/** One chip per loaded transport mode of the stop, named and drawn as its legs are; tapping a chip selects its mode. */
@Composable
fun DepartureTransportModeChipsGroup(
    chipsData: List<LoadResult<TransportModeWithType>>,
    selectedTransportMode: TransportModeWithType,
    onUpdateSelectedTransportMode: (TransportModeWithType) -> Unit,
) {
    TetChipGroup(
        items = chipsData.mapNotNull { it.dataOrNull }.map { mode ->
            val label = mode.getLegNameRes()?.let { stringResource(it) }.orEmpty()
            // ChipContent hides the chip's text from accessibility, so the label is also its spoken description.
            ChipItem(
                data = mode,
                primaryText = label,
                leadingIcon = mode.getLegIconRes(),
                contentDescription = label,
            )
        },
        selectedValue = selectedTransportMode,
        onItemSelected = { mode -> mode?.let(onUpdateSelectedTransportMode) },
    )
}
