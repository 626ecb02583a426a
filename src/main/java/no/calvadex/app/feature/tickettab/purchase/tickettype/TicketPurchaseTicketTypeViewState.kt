/*
 * Holds the product lists shown when choosing a ticket type, plus an optional error text.
 */
package no.calvadex.app.feature.tickettab.purchase.tickettype

import no.calvadex.app.feature.tickettab.purchase.ProductList

internal data class TicketPurchaseTicketTypeViewState(
    val typeList: List<ProductList>,
    val errorMessage: String? = null,
)
