/*
 * Events raised during traveller selection, most of them keyed by the PassengerType they affect.
 */
package no.calvadex.app.feature.ticket.purchase.traveller

import no.calvadex.lib.data.ticketV2.model.PassengerType

sealed class TravellerSelectionEvent {
    data class ShowFamilyDiscount(val showFamilyDiscount: Boolean) : TravellerSelectionEvent()
    data class TravellerSelectionDecremented(val type: PassengerType) : TravellerSelectionEvent()
    data class TravellerSelectionIncremented(val type: PassengerType) : TravellerSelectionEvent()
    data class TravellerSelectionSelected(val type: PassengerType) : TravellerSelectionEvent()
    /**
     * Submitted and Dismissed carry no data, so each is a singleton object rather than a data
     * class, and can be matched by identity.
     */
    object Submitted : TravellerSelectionEvent()
    object Dismissed : TravellerSelectionEvent()
}
