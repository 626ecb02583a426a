/*
 * Wraps a point of interest's peek and full sheets in the shared bottom sheet container, with both
 * driven by the same view model. No header or FAB content is passed, so those slots use the
 * container's default parameter values.
 */
package no.calvadex.app.feature.peltalin.sheet2

import androidx.compose.runtime.Composable
import no.calvadex.app.feature.poi.POIViewModel
import no.calvadex.app.feature.poi.peek.POIPeekSheet
import no.calvadex.app.feature.poi.sheet.POISheet
import no.calvadex.app.feature.peltalin.sheet2.component.TetBottomSheetWithFab
import no.calvadex.app.feature.peltalin.sheet2.component.rememberTetBottomSheetState
import no.renbeto.ds.component.bottomsheet.BottomSheetAnchor
import no.renbeto.ds.component.bottomsheet.TetBottomSheetState

@Composable
internal fun POISheet2(
    viewModel: POIViewModel,
) {
    // The state is created inline as an argument, with the same half-expanded starting setup as
    // the other sheets.
    TetBottomSheetWithFab(
        state = rememberTetBottomSheetState(
            createState = {
                TetBottomSheetState(
                    initialMode = BottomSheetAnchor.HalfExpanded,
                    skipHalfExpanded = true,
                    // Drag updates are not used by this sheet.
                    onDragUpdate = { source, _, _, _ -> },
                )
            },
        ),
        peekContent = { POIPeekSheet(viewModel) },
        content = { POISheet(viewModel) },
    )
}
