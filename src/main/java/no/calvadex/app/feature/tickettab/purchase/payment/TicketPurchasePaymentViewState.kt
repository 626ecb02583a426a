/*
 * Holds the payment screen's title and an optional error message that defaults to none.
 */
package no.calvadex.app.feature.tickettab.purchase.payment

data class TicketPurchasePaymentViewState(
    val title: String,
    val errorMessage: String? = null,
)
