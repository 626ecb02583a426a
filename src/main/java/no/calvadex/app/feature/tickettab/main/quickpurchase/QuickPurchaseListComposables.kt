/*
 * Supplies a composable lambda that renders the quick purchase list with fixed sample data: two
 * items, a null title and padding taken from one shared dimension, passed with no-op handlers to
 * showQuickPurchaseListContent.
 */
package no.calvadex.app.feature.tickettab.main.quickpurchase

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import no.calvadex.app.AppResources

object QuickPurchaseListComposables {
    val purchaseListLambda = @Composable {
        quickPurchaseListPreview()
    }

    @Composable
    private fun quickPurchaseListPreview() {
        // Both paddings start from the empty Modifier, so the start-only and horizontal modifiers
        // stay separate instead of stacking.
        val modifier = Modifier
        val startPadding = modifier.padding(start = dimensionResource(AppResources.Dimen.contentPadding))
        val horizontalPadding = modifier.padding(horizontal = dimensionResource(AppResources.Dimen.contentPadding))
        val items = listOf(
            QuickPurchaseItem("Superbilletten", "Sone 50", ::onSuperbilletTapped),
            QuickPurchaseItem("Nordpolen", "1 Julenisse", ::onNordpolenTapped)
        )

        val title: String? = null
        val titleModifier = startPadding
        val listModifier = horizontalPadding
        val isTitleVisible = true
        val isPurchaseListVisible = false

        // Arguments are passed by position, so their order must match the parameter order of
        // showQuickPurchaseListContent.
        showQuickPurchaseListContent(
            title,
            titleModifier,
            listModifier,
            items,
            isTitleVisible,
            isPurchaseListVisible,
            ::onQuickPurchaseTapped,
            ::onSeeAllTapped
        )
    }

    /**
     * Each handler is empty, so taps in this preview do nothing.
     */
    private fun onSuperbilletTapped() {}
    private fun onNordpolenTapped() {}
    private fun onQuickPurchaseTapped() {}
    private fun onSeeAllTapped() {}
}
