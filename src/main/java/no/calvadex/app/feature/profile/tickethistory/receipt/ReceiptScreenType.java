/*
 * Names three receipt screens and maps each one to a fixed string key through getRouteKey; the
 * constants are also cached as an EnumEntries list.
 */
package no.calvadex.app.feature.profile.tickethistory.receipt;

import kotlin.NoWhenBranchMatchedException;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum ReceiptScreenType {
    Receipt,
    ReceiptOverview,
    TicketPurchase;

    private static final EnumEntries<ReceiptScreenType> entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<ReceiptScreenType> getEntries() {
        return entries;
    }

    @NotNull
    public final String getRouteKey() {
        // The keys are literals, so renaming a constant leaves its key unchanged, and a new
        // constant without a case falls to the default branch and throws.
        switch (this) {
            case Receipt:
                return "receipt";
            case ReceiptOverview:
                return "receiptOverview";
            case TicketPurchase:
                return "ticketPurchase";
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
