/*
 * Events sent up from rows: TicketTypeSelected carries the clicked row's ticket type.
 */
package no.calvadex.app.feature.ticket.purchase.typev2

import no.calvadex.lib.data.ticketV2.model.TicketType

sealed class TypeSelectionEvent {
    data class TicketTypeSelected(val ticketType: TicketType) : TypeSelectionEvent()
}
