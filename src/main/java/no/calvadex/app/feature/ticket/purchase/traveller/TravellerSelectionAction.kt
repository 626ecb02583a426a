/*
 * Actions from traveller selection: a family-discount info request carrying a summer flag, or a
 * finished selection result.
 */
package no.calvadex.app.feature.ticket.purchase.traveller

sealed class TravellerSelectionAction {
    data class ShowFamilyDiscountInfo(
        val shouldShowSummerDiscount: Boolean,
    ) : TravellerSelectionAction()

    data class SetSelectionResult(
        val selection: TicketPurchaseTravellerSelectionResult,
    ) : TravellerSelectionAction()
}
