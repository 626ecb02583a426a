package no.renbeto.ds.component.bottomsheet.demo

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.e_2
import androidx.compose.ui.graphics.L0_2
import no.renbeto.ds.component.bottomsheet.BottomSheetAnchor
import no.renbeto.ds.component.bottomsheet.TetBottomSheet
import no.renbeto.ds.component.bottomsheet.TetBottomSheetState

@Composable
fun SheetWithFitToContent() {
    Box(
        Modifier
            .fillMaxWidth()
            .background(L0_2.b.w()),
        contentAlignment = e_2.a.C(),
    ) {
        TetBottomSheet(
            state = remember {
                // remember keeps one TetBottomSheetState across recompositions; building it
                // without remember would put the sheet back at HalfExpanded each time this
                // recomposes.
                TetBottomSheetState(
                    initialAnchor = BottomSheetAnchor.HalfExpanded,
                    onAnchorChange = { _, frac, idx, vel -> },
                )
            },
            preview = SheetWithFitToContentComposables.preview,
            content = SheetWithFitToContentComposables.content,
        )
    }
}
