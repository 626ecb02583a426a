/*
 * Snapshot the ViewModel publishes: the ordered rows and the traveller selection mode.
 */
package no.calvadex.app.feature.ticket.purchase.typev2

data class TicketPurchaseTypeSelectionViewState(
    val items: List<TicketPurchaseTypeViewState.Item>,
    val selectionMode: TravellerSelectionMode
)
