/*
 * Shows a demo screen: a full-size white box hosting a TetBottomSheet that starts half expanded
 * and fills only its peek and content slots, both from SheetWithoutScrollComposables.
 */
package no.renbeto.ds.component.bottomsheet.demo

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import no.renbeto.ds.component.bottomsheet.BottomSheetAnchor
import no.renbeto.ds.component.bottomsheet.TetBottomSheet
import no.renbeto.ds.component.bottomsheet.TetBottomSheetState

@Composable
fun SheetWithoutScroll() {
    // Main screen content, this is what is left visible when the bottomsheet is collapsed.
    Box(
        modifier = Modifier.fillMaxSize().background(Color.White),
        contentAlignment = Alignment.Center,
    ) {
        // Remembered so recomposition does not reset the sheet to its initial anchor; the drag
        // callback ignores all four of its arguments.
        val sheetState =
            remember {
                TetBottomSheetState(
                    initialMode = BottomSheetAnchor.HalfExpanded,
                    skipHalfExpanded = false,
                    onDragUpdate = { _, _, _, _ -> },
                )
            }

        // Only peek and content are passed here, so no snackbar or footer slot is given.
        TetBottomSheet(
            state = sheetState,
            peek = SheetWithoutScrollComposables.previewLambda,
            content = SheetWithoutScrollComposables.contentLambda,
        )
    }
}
