/*
 * Shows demand-responsive transport service area information in a bottom sheet, with a peek view
 * and a full view that both read the view model the caller passes in. The sheet starts at the
 * HalfExpanded anchor, with skipHalfExpanded set to true, and supplies no floating buttons.
 */
package no.calvadex.app.feature.peltalin.sheet2

import androidx.compose.runtime.Composable
import no.calvadex.app.feature.travel.drt.info.DemandResponsiveTransportServiceAreaViewModel
import no.calvadex.app.feature.peltalin.sheet.sheets.DemandResponsiveTransportInformationPeekSheet
import no.calvadex.app.feature.peltalin.sheet.sheets.DemandResponsiveTransportInformationSheet
import no.calvadex.app.feature.peltalin.sheet2.component.TetBottomSheetWithFab
import no.calvadex.app.feature.peltalin.sheet2.component.rememberTetBottomSheetState
import no.renbeto.ds.component.bottomsheet.BottomSheetAnchor
import no.renbeto.ds.component.bottomsheet.TetBottomSheetState

@Composable
internal fun DRTServiceAreaSheet2(viewModel: DemandResponsiveTransportServiceAreaViewModel) {
    TetBottomSheetWithFab(
        state = rememberTetBottomSheetState {
            // The state is built inside a lambda given to rememberTetBottomSheetState, not built
            // directly, so that function decides when this constructor runs.
            TetBottomSheetState(
                initialMode = BottomSheetAnchor.HalfExpanded,
                skipHalfExpanded = true,
                // Drag updates are ignored.
                onDragUpdate = { source, _, _, _ -> },
            )
        },
        peekContent = { DemandResponsiveTransportInformationPeekSheet(viewModel) },
        content = { DemandResponsiveTransportInformationSheet(viewModel) },
    )
}
