/*
 * Price display state, loading by default with an empty total and no original price.
 */
package no.calvadex.app.feature.tickettab.purchase.summary

data class TicketPurchasePriceInfo(
    val isLoading: Boolean = true,
    val totalPrice: String = "",
    val originalPrice: String? = null,
)
