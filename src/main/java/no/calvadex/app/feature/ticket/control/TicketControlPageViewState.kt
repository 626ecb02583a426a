/*
 * Holds the loaded ticket and its control data, both null until fetched, and a loading flag.
 */
package no.calvadex.app.feature.ticket.control

import no.calvadex.lib.data.ticketV2.model.TicketControl
import no.calvadex.lib.data.ticketv3.Ticket

data class TicketControlPageViewState(
  val ticket: Ticket? = null,
  val control: TicketControl? = null,
  val isLoading: Boolean,
)
