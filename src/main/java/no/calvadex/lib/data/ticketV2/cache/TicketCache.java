/*
 * Declares a ticket store. Observers read the current Ticket2 list through a StateFlow. Suspending
 * calls, written in Continuation form and returning Object, read tickets, save one or many, remove
 * by predicate and clear the store.
 */
package no.calvadex.lib.data.ticketV2.cache;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.StateFlow;

import no.calvadex.lib.data.ticketv3.Ticket2;

public interface TicketCache {
    @NotNull
    StateFlow<List<Ticket2>> getTicketsFlow();

    /**
     * Unlike the other members, this completes with a Result of Unit, so the caller gets success
     * or failure back as a value.
     */
    @Nullable
    Object readTickets(@NotNull Continuation<? super Result<Unit>> continuation);

    @Nullable
    Object saveTickets(@NotNull List<? extends Ticket2> tickets, @NotNull Continuation<? super Unit> continuation);

    @Nullable
    Object removeTickets(@NotNull kotlin.jvm.functions.Function1<? super Ticket2, Boolean> predicate,
            @NotNull Continuation<? super Unit> continuation);

    @Nullable
    Object clear(@NotNull Continuation<? super Unit> continuation);

    @Nullable
    Object saveTicket(@NotNull Ticket2 ticket, @NotNull Continuation<? super Unit> continuation);
}
