/*
 * Row models for the traveller list, each with an optional subtitle and a PassengerType or
 * PassengerInput.
 */
package no.calvadex.app.feature.ticket.purchase.traveller

import no.calvadex.lib.data.ticketV2.model.PassengerInput
import no.calvadex.lib.data.ticketV2.model.PassengerType

sealed class SelectItem {
    data class SingleSelectItem(
        val input: PassengerType,
        val subtitle: String?,
        val isSelected: Boolean,
    ) : SelectItem()

    /**
     * Counted row built on a PassengerInput, with separate moreEnabled and lessEnabled flags.
     */
    data class MultiSelectItem(
        val input: PassengerInput,
        val subtitle: String?,
        val showFamilyDiscountInfo: TravellerFareType,
        val moreEnabled: Boolean,
        val lessEnabled: Boolean,
    ) : SelectItem()
}
