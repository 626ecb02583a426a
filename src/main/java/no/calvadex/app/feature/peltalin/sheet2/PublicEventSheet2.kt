/*
 * Shows a public event in the shared bottom sheet container, with a peek sheet and a full sheet
 * that both read from one view model. Like the point of interest sheet, it leaves the header and
 * FAB slots at their defaults, so no floating buttons are added.
 */
package no.calvadex.app.feature.peltalin.sheet2

import androidx.compose.runtime.Composable
import no.calvadex.app.feature.publicevent.ui.PublicEventViewModel
import no.calvadex.app.feature.peltalin.sheet.sheets.PublicEventPeekSheet
import no.calvadex.app.feature.peltalin.sheet.sheets.PublicEventSheet
import no.calvadex.app.feature.peltalin.sheet2.component.TetBottomSheetWithFab
import no.calvadex.app.feature.peltalin.sheet2.component.rememberTetBottomSheetState
import no.renbeto.ds.component.bottomsheet.BottomSheetAnchor
import no.renbeto.ds.component.bottomsheet.TetBottomSheetState

@Composable
fun PublicEventSheet2(
    viewModel: PublicEventViewModel,
) {
    // The sheet state factory matches the other sheets: it starts half expanded and ignores drag
    // updates.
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
        peekContent = { PublicEventPeekSheet(viewModel) },
        content = { PublicEventSheet(viewModel) },
    )
}
