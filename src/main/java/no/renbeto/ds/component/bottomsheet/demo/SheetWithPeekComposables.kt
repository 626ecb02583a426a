/*
 * Bundles three fixed composable lambdas (preview, content and button) for one bottom-sheet demo,
 * and both ButtonRow click handlers are empty.
 */
package no.renbeto.ds.component.bottomsheet.demo

import androidx.compose.runtime.Composable

object SheetWithPeekComposables {

    val previewLambda: @Composable () -> Unit = { TetBottomSheetPreviewPeekContent() }

    val contentLambda: @Composable () -> Unit = {
        ButtonRow(
            firstClick = {},
            secondClick = {}
        )
    }

    val buttonLambda: @Composable () -> Unit = { TetBottomSheetPreviewContent() }
}
