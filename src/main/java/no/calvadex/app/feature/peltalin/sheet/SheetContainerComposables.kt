/*
 * Exposes two composable lambdas held as values, one drawing a snackbar's data with TetSnackbar
 * and one drawing a labelled floating action button preview.
 */
package no.calvadex.app.feature.peltalin.sheet

import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable
import app.model.TetSnackbar
import no.calvadex.app.AppResources

object SheetContainerComposables {
    /**
     * Kept as a value, so callers can pass this same lambda instance wherever a composable taking
     * SnackbarData is expected.
     */
    val sheetContainerLambda: @Composable (SnackbarData) -> Unit = {
        sheetContent(it)
    }

    val newSheetPreviewLambda: @Composable () -> Unit = {
        newSheetPreview()
    }

    @Composable
    private fun newSheetPreview() {
        FabWithLabel("New", AppResources.Dimens.s6, null, ::onNewClick)
    }

    private fun onNewClick() {}

    @Composable
    private fun sheetContent(data: SnackbarData) {
        TetSnackbar(data)
    }
}
