/*
 * Supplies two composable lambdas that feed QuickPurchaseSeeAllContent sample data, one with three
 * items and one with an empty list, each with an empty swipe-down handler.
 */
package no.calvadex.app.feature.tickettab.main.quickpurchase

import androidx.compose.runtime.Composable

object QuickPurchaseSeeAllComposables {
    val seeAllContentLambda = @Composable {
        seeAllContentPreview()
    }

    val emptyListLambda = @Composable {
        emptyListPreview()
    }

    @Composable
    private fun seeAllContentPreview() {
        // All three items keep isLoading at its default of false.
        val items = listOf(
            QuickPurchaseItem("Enkelbillett", "I flere soner", ::onEnkelbilletTapped),
            QuickPurchaseItem("Dansebilletten", "på bordet", ::onDansebillettTapped),
            QuickPurchaseItem("Hva er en periode egentlig?", "Filosofisk avgang", ::onPeriodeTapped)
        )
        QuickPurchaseSeeAllContent(
            quickPurchaseItems = items,
            onSwipeDownTriggered = ::onFilosofiskTapped
        )
    }

    @Composable
    private fun emptyListPreview() {
        // Covers the empty-list case with the same call shape as the filled preview.
        QuickPurchaseSeeAllContent(
            quickPurchaseItems = emptyList(),
            onSwipeDownTriggered = ::onEmptyListTapped
        )
    }

    /**
     * Empty handlers fit the () -> Unit parameters as function references.
     */
    private fun onEnkelbilletTapped() {}
    private fun onDansebillettTapped() {}
    private fun onPeriodeTapped() {}
    private fun onFilosofiskTapped() {}
    private fun onEmptyListTapped() {}
}
