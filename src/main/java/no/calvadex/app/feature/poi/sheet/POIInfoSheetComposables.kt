/*
 * Exposes two composable lambdas that draw the POI sheet from fixed sample data with callbacks
 * that do nothing, so the sheet can be shown without a view model.
 */
package no.calvadex.app.feature.poi.sheet

import androidx.compose.runtime.Composable

object POIInfoSheetComposables {
    val sheetPreviewLambda: @Composable () -> Unit = { sheetPreview() }

    val sheetWithItemsPreviewLambda: @Composable () -> Unit = { sheetWithItemsPreview() }

    @Composable
    private fun sheetWithItemsPreview() {
        // The same sample fills the selected slot and appears twice in the nearby list.
        POIInfoSheetContent(
            selectedPOI = sampleSelectedPoi,
            otherPOI = listOf(sampleSelectedPoi, sampleSelectedPoi),
            onPOIClick = ::ignoreText,
            onGetDirections = ::ignoreAction,
            onContentHeight = ::ignoreIndex,
        )
    }

    @Composable
    private fun sheetPreview() {
        POIListItem(
            poi = samplePoi,
            onClick = ::ignoreName,
        )
    }

    /**
     * These handlers only match the callback signatures; each ignores its argument.
     */
    private fun ignoreName(name: String) {}

    private fun ignoreAction() {}

    private fun ignoreText(text: String) {}

    private fun ignoreIndex(index: Int) {}
}
