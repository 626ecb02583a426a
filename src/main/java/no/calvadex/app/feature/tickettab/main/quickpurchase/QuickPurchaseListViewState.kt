/*
 * By default the list holds one loading placeholder with blank text and a tap that does nothing,
 * and the view-all entry stays hidden until it is set.
 */
package no.calvadex.app.feature.tickettab.main.quickpurchase

internal data class QuickPurchaseListViewState(
    val quickPurchaseItems: List<QuickPurchaseItem> =
        listOf(
            QuickPurchaseItem(
                name = "",
                subtitle = "",
                onPurchaseAgainTapped = {},
                isLoading = true,
            ),
        ),
    val showViewAllQuickPurchase: Boolean = false,
)
