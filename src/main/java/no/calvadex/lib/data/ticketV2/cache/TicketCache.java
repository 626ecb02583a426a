package no.calvadex.lib.data.ticketV2.cache;

import java.util.List;

import k9.l_2;
import k9.m_2;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.StateFlow;

import no.calvadex.lib.data.ticketv3.Ticket2;

/**
 * Suspending methods return Object: either the result or the coroutine suspension marker.
 */
public interface TicketCache {
    @l_2
    StateFlow<List<Ticket2>> getTicketsFlow();

    /**
     * Reports its outcome as Result<Unit>, unlike the writers below, which return Unit.
     */
    @m_2
    Object readTickets(@l_2 Continuation<? super Result<Unit>> continuation);

    @m_2
    Object saveTickets(@l_2 List<? extends Ticket2> tickets, @l_2 Continuation<? super Unit> continuation);

    @m_2
    Object removeTickets(@l_2 o4.l_2<? super Ticket2, Boolean> predicate,
            @l_2 Continuation<? super Unit> continuation);

    @m_2
    Object clear(@l_2 Continuation<? super Unit> continuation);

    @m_2
    Object saveTicket(@l_2 Ticket2 ticket, @l_2 Continuation<? super Unit> continuation);
}
