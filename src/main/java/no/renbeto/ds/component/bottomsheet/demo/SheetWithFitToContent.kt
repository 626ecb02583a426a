/*
 * Shows a demo bottom sheet on a full-width white background. A TetBottomSheet gets a remembered
 * state that starts at the HalfExpanded anchor, and its peek and content slots come from
 * SheetWithFitToContentComposables.
 */
package no.renbeto.ds.component.bottomsheet.demo

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import no.renbeto.ds.component.bottomsheet.BottomSheetAnchor
import no.renbeto.ds.component.bottomsheet.TetBottomSheet
import no.renbeto.ds.component.bottomsheet.TetBottomSheetState

@Composable
fun SheetWithFitToContent() {
    Box(
        Modifier
            .fillMaxWidth()
            .background(Color.White),
        contentAlignment = Alignment.TopStart,
    ) {
        TetBottomSheet(
            state = remember {
                TetBottomSheetState(
                    initialMode = BottomSheetAnchor.HalfExpanded,
                    onDragUpdate = { _, frac, idx, vel -> },
                )
            },
            peek = SheetWithFitToContentComposables.preview,
            content = SheetWithFitToContentComposables.content,
        )
    }
}
