/*
 * Declares one suspending query for ProductHistoryEntry items, narrowed by an optional filter
 * string and an int limit, that resumes with an Outcome holding a list.
 */
package no.calvadex.lib.data.ticketV2;

import java.util.List;

import kotlin.coroutines.Continuation;

import no.calvadex.lib.data.common.Outcome;
import no.calvadex.lib.data.ticketV2.model.ProductHistoryEntry;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface TicketOptionsRepository {
    @NotNull
    public Object getTicketOptions(@Nullable String filter, int limit,
            @NotNull Continuation<? super Outcome<? extends List<? extends ProductHistoryEntry>>> continuation);
}
