package no.calvadex.app.feature.tickettab.purchase.ticketselect

import no.calvadex.app.feature.tickettab.purchase.ProductList

/**
 * errorMessage is private; read it through getErrorText(), where null means no error.
 */
data class TicketPurchaseTicketSelectViewState(
    /**
     * Returns the list of ticketTypes
     */
    val typeList: List<ProductList>,
    private val errorMessage: String? = null,
) {
    /**
     * Returns the error message, if any
     */
    fun getErrorText() = errorMessage
}
