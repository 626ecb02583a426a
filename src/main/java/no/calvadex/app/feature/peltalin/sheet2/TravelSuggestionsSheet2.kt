/*
 * Shows travel suggestions in a bottom sheet that opens fully expanded, with a fixed fully
 * expanded offset and no peek content. No controller events are collected, so nothing in this code
 * moves the sheet after it opens.
 */
package no.calvadex.app.feature.peltalin.sheet2

import androidx.compose.runtime.Composable
import no.calvadex.app.component.bottomsheet2.SheetOffset
import no.calvadex.app.feature.travel.suggestions.TravelSuggestionsViewModel
import no.calvadex.app.feature.peltalin.sheet.sheets.TravelSuggestionsSheet
import no.calvadex.app.feature.peltalin.sheet2.component.TetBottomSheetWithFab
import no.calvadex.app.feature.peltalin.sheet2.component.rememberTetBottomSheetState
import no.renbeto.ds.component.bottomsheet.BottomSheetAnchor
import no.renbeto.ds.component.bottomsheet.TetBottomSheetState

@Composable
fun TravelSuggestionsSheet2(viewModel: TravelSuggestionsViewModel) {
    // Starts at Expanded but keeps the half-expanded anchor available, since skipHalfExpanded is
    // false. Drag updates are ignored.
    val sheetState = rememberTetBottomSheetState {
        TetBottomSheetState(
            BottomSheetAnchor.Expanded,
            skipHalfExpanded = false,
            onDragUpdate = { _, _, _, _ -> },
        )
    }
    TetBottomSheetWithFab(
        state = sheetState,
        sheetOffset = SheetOffset.FullyExpandedOffset,
        content = { TravelSuggestionsContent(viewModel) },
    )
}

@Composable
private fun TravelSuggestionsContent(viewModel: TravelSuggestionsViewModel) {
    // A thin wrapper that hands the view model to the existing travel suggestions sheet content.
    TravelSuggestionsSheet(
        viewModel = viewModel,
    )
}
