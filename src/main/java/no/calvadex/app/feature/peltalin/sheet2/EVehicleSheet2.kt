/*
 * Puts the EVehicle peek, full and header views into one bottom sheet with a floating action
 * button, all three sharing the same view model. Its state factory has the same settings as the
 * other sheet2 screens: half expanded at start, skipHalfExpanded set, and a drag-update callback
 * attached.
 */
package no.calvadex.app.feature.peltalin.sheet2

import androidx.compose.runtime.Composable
import no.calvadex.app.feature.fentetix.evehicle.main.EVehicleViewModel
import no.calvadex.app.feature.fentetix.evehicle.main.ui.sheetsv2.EVehicleFooterSheet
import no.calvadex.app.feature.fentetix.evehicle.main.ui.sheetsv2.EVehiclePeekSheet
import no.calvadex.app.feature.fentetix.evehicle.main.ui.sheetsv2.EVehicleSheet
import no.calvadex.app.feature.peltalin.sheet2.component.TetBottomSheetWithFab
import no.calvadex.app.feature.peltalin.sheet2.component.rememberTetBottomSheetState
import no.renbeto.ds.component.bottomsheet.BottomSheetAnchor
import no.renbeto.ds.component.bottomsheet.BottomSheetDragState
import no.renbeto.ds.component.bottomsheet.TetBottomSheetState

@Composable
fun EVehicleSheet2(viewModel: EVehicleViewModel) {
    val state = rememberTetBottomSheetState(::createSheetState)

    TetBottomSheetWithFab(
        state = state,
        peekContent = {
            EVehiclePeekSheet(
                viewModel = viewModel,
            )
        },
        content = {
            EVehicleSheet(
                viewModel = viewModel,
            )
        },
        headerContent = {
            EVehicleFooterSheet(
                viewModel = viewModel,
            )
        },
    )
}

/**
 * Private at top level, so each file in this package can declare its own createSheetState without
 * a name clash, and changes here touch only this screen.
 */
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
