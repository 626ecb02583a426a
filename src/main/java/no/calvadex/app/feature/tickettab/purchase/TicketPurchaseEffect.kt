/*
 * Models the one-off actions the purchase view model sends to its screen: close the flow, go to a
 * route, or open search.
 */
package no.calvadex.app.feature.tickettab.purchase

import no.calvadex.app.feature.search.results.SearchParameters
import productfilter.TicketPurchaseRoute

internal sealed class TicketPurchaseEffect {
    data object Finish : TicketPurchaseEffect()

    data class Navigate(
        val route: TicketPurchaseRoute
    ) : TicketPurchaseEffect()

    data class ShowSearch(val searchParameters: SearchParameters) : TicketPurchaseEffect()
}
