/*
 * Shows the active trip in a bottom sheet with a floating action button: a peek view and a full
 * view, both reading from the same view model, with no header slot filled. The sheet state comes
 * from this file's own factory, which starts the sheet half expanded, sets skipHalfExpanded and
 * attaches a drag-update callback.
 */
package no.calvadex.app.feature.peltalin.sheet2

import androidx.compose.runtime.Composable
import no.calvadex.app.feature.fentetix.pelbetec.ui.main.activetrip.ActivePelbeTecTripViewModel
import no.calvadex.app.feature.fentetix.pelbetec.ui.main.activetrip.sheets.ActivePelbeTecTripPeekSheet
import no.calvadex.app.feature.fentetix.pelbetec.ui.main.activetrip.sheets.ActivePelbeTecTripSheet
import no.calvadex.app.feature.peltalin.sheet2.component.TetBottomSheetWithFab
import no.calvadex.app.feature.peltalin.sheet2.component.rememberTetBottomSheetState
import no.renbeto.ds.component.bottomsheet.BottomSheetAnchor
import no.renbeto.ds.component.bottomsheet.BottomSheetDragState
import no.renbeto.ds.component.bottomsheet.TetBottomSheetState

@Composable
fun ActivePelbeTecTripSheet2(viewModel: ActivePelbeTecTripViewModel) {
    // The factory is passed by reference rather than as a built state, leaving its construction to
    // rememberTetBottomSheetState.
    val state = rememberTetBottomSheetState(::createSheetState)

    TetBottomSheetWithFab(
        state = state,
        peekContent = { ActivePelbeTecTripPeekSheet(viewModel = viewModel) },
        content = { ActivePelbeTecTripSheet(viewModel = viewModel) },
    )
}

private fun createSheetState() =
    TetBottomSheetState(
        initialMode = BottomSheetAnchor.HalfExpanded,
        skipHalfExpanded = true,
        onDragUpdate = ::onSheetStateChange,
    )

private fun onSheetStateChange(
    source: BottomSheetDragState,
    state: Float,
    offset: Int,
    newValue: Float,
) {
}
