/*
 * Supplies the same three composable lambdas as SheetWithPeekComposables, unchanged, so the two
 * demos receive identical slot content.
 */
package no.renbeto.ds.component.bottomsheet.demo

import androidx.compose.runtime.Composable

object SheetWithSnackbarComposables {

    val previewLambda: @Composable () -> Unit = { TetBottomSheetPreviewPeekContent() }

    val contentLambda: @Composable () -> Unit = {
        ButtonRow(
            firstClick = {},
            secondClick = {}
        )
    }

    val buttonLambda: @Composable () -> Unit = { TetBottomSheetPreviewContent() }
}
