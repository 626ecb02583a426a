/*
 * Shows a PelbeTec station in a bottom sheet with a floating action button, filling the peek, full
 * and header slots from one PelbeTecStationViewModel. The peek slot holds PelbeTecStationHeader
 * while the header slot holds PelbeTecInfoSheet, so slot names and composable names do not line
 * up. Sheet state comes from the local factory, which starts half expanded with skipHalfExpanded
 * set and a drag-update callback attached.
 */
package no.calvadex.app.feature.peltalin.sheet2

import androidx.compose.runtime.Composable
import no.calvadex.app.feature.fentetix.pelbetec.ui.main.PelbeTecStationViewModel
import no.calvadex.app.feature.fentetix.pelbetec.ui.main.sheetsv2.PelbeTecInfoSheet
import no.calvadex.app.feature.fentetix.pelbetec.ui.main.sheetsv2.PelbeTecSheet
import no.calvadex.app.feature.fentetix.pelbetec.ui.main.sheetsv2.PelbeTecStationHeader
import no.calvadex.app.feature.peltalin.sheet2.component.TetBottomSheetWithFab
import no.calvadex.app.feature.peltalin.sheet2.component.rememberTetBottomSheetState
import no.renbeto.ds.component.bottomsheet.BottomSheetAnchor
import no.renbeto.ds.component.bottomsheet.BottomSheetDragState
import no.renbeto.ds.component.bottomsheet.TetBottomSheetState

@Composable
fun PelbeTecStationSheet2(viewModel: PelbeTecStationViewModel) {
    // Uses the same factory pattern as the other sheet2 screens; because createSheetState is
    // private to this file, changing the initial anchor here affects only this screen.
    val state = rememberTetBottomSheetState(::createSheetState)

    TetBottomSheetWithFab(
        state = state,
        peekContent = {
            PelbeTecStationHeader(
                viewModel = viewModel,
            )
        },
        content = {
            PelbeTecSheet(
                viewModel = viewModel,
            )
        },
        headerContent = {
            PelbeTecInfoSheet(
                viewModel = viewModel,
            )
        },
    )
}

private fun createSheetState() =
    TetBottomSheetState(
        initialMode = BottomSheetAnchor.HalfExpanded,
        skipHalfExpanded = true,
        onDragUpdate = ::onSheetStateChange,
    )

@Suppress("UnusedParameter")
private fun onSheetStateChange(
    source: BottomSheetDragState,
    state: Float,
    offset: Int,
    newValue: Float,
) {
}
