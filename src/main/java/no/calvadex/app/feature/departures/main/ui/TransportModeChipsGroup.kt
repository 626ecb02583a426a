/*
 * Builds a chip group from transport modes. Each chip uses the mode's name resource as its label,
 * or the enum name when there is no resource, and carries the mode's icon.
 */
package no.calvadex.app.feature.departures.main.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import no.calvadex.app.common.extensions.getModeIconRes
import no.calvadex.app.common.extensions.getModeNameRes
import no.renbeto.ds.view.tetchip.ChipItem
import no.renbeto.ds.view.tetchip.TetChipGroup
import travel.model.TransportModeDetails

/**
 * One chip per transport mode, named and drawn with the mode's icon; tapping a chip selects its mode.
 */
@Composable
fun TransportModeChipsGroup(
    modes: List<TransportModeDetails>,
    selectedMode: TransportModeDetails?,
    onSelectMode: (TransportModeDetails) -> Unit,
) {
    // The group can report a null selection; that is dropped instead of being passed to
    // onSelectMode.
    TetChipGroup(
        items = modes.map { mode ->
            ChipItem(
                data = mode,
                primaryText = mode.transportMode.getModeNameRes()?.let { stringResource(it) } ?: mode.transportMode.name,
                leadingIcon = mode.transportMode.getModeIconRes(),
            )
        },
        selectedValue = selectedMode,
        onItemSelected = { mode -> mode?.let(onSelectMode) },
    )
}
