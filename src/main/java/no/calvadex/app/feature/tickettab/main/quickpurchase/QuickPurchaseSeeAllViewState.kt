/*
 * Holds the item list, which defaults to three identical empty-string items.
 */
package no.calvadex.app.feature.tickettab.main.quickpurchase

data class QuickPurchaseSeeAllViewState(
    val items: List<QuickPurchaseItem> = List(3) {
        QuickPurchaseItem(
            "", "", { }, true,
        )
    },
)
