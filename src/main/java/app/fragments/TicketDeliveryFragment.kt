/*
 * Holds a ticket delivery status and an optional ticket, whose typename comes with two nullable
 * branches: one wraps a pickup-ticket fragment and the other a ticket fragment.
 */
package app.fragments

import com.apollographql.apollo.api.Fragment
import no.calvadex.lib.api.operations.type.TicketDeliveryStatus

data class TicketDeliveryFragment(
    val status: TicketDeliveryStatus,
    val ticket: Ticket?
) : Fragment.Data {
    /**
     * Either branch may be null.
     */
    data class Ticket(
        val `__typename`: String,
        val onPickupTicket: OnPickupTicket?,
        val onTicket_v2: OnTicket_v2?
    )

    data class OnPickupTicket(
        val `__typename`: String,
        val pickupTicketFragment: PickupTicketFragment
    )

    data class OnTicket_v2(
        val `__typename`: String,
        val ticketFragmentV2: TicketFragment
    )
}
