/*
 * Immutable screen snapshot that the view model replaces wholesale through copy on every change.
 */
package no.calvadex.app.feature.ticket.purchase.traveller

data class TicketPurchaseTravellerSelectionViewState(
    val selectionItems: List<SelectItem>,
    val confirmButtonEnabled: Boolean,
    val purchaseForOthersSelected: Boolean,
)
