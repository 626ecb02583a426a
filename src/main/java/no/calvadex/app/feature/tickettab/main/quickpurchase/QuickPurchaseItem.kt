package no.calvadex.app.feature.tickettab.main.quickpurchase

/**
 * Represents a quick purchase item
 */
data class QuickPurchaseItem(
    val name: String,
    val subtitle: String,
    val onPurchaseAgainTapped: () -> Unit,
    val isLoading: Boolean = false
)
