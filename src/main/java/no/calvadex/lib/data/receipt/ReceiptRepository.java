/*
 * Declares suspending receipt access: one receipt by id, a page of receipts, and the URL for a
 * receipt, each wrapped in an Outcome.
 */
package no.calvadex.lib.data.receipt;

import java.util.List;

import org.jetbrains.annotations.Nullable;
import org.jetbrains.annotations.NotNull;

import kotlin.coroutines.Continuation;

import no.calvadex.lib.data.common.Outcome;
import no.calvadex.lib.data.receipt.model.Receipt;

public interface ReceiptRepository {

    @Nullable
    Object getReceipt(@NotNull String id, @NotNull Continuation<? super Outcome<Receipt>> $completion);

    /**
     * Pages through receipts. cursor and limit may both be null, and their meaning is left to the
     * implementation.
     */
    @Nullable
    Object getReceipts(@Nullable String cursor, @Nullable Integer limit, @NotNull Continuation<? super Outcome<? extends List<Receipt>>> $completion);

    @Nullable
    Object fetchReceiptUrl(@NotNull String id, @NotNull Continuation<? super Outcome<String>> $completion);
}
