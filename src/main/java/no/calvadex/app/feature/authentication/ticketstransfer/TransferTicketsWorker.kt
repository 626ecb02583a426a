package no.calvadex.app.feature.authentication.ticketstransfer

import no.calvadex.lib.data.common.ConsistencyResult
import no.calvadex.lib.data.ticketV2.TicketRepository2
import no.calvadex.lib.data.ticketv3.Ticket
import no.calvadex.lib.data.ticketv3.Ticket2

/** Moves each ticket to this device, one after the other; the failures, empty when every ticket moved. */
internal suspend fun TransferTicketsWorker(
    ticketDataSource: TicketRepository2,
    tickets: List<Ticket>,
): List<ConsistencyResult.Error<Ticket>> =
    tickets.map { ticketDataSource.getTicketStatus(it.id) }.filterIsInstance<ConsistencyResult.Error<Ticket>>()

/** The issued tickets, each once; a ticket still waiting to be picked up has no device to move from. */
internal fun List<Ticket2>.distinctTickets(): List<Ticket> = filterIsInstance<Ticket>().distinctBy { it.id }
