/*
 * Names eight ticket screens, from HOME to QUICK_PURCHASE_SEE_ALL, with getEntries returning one
 * shared read-only list of them in declaration order, built once at class load.
 */
package no.calvadex.app.feature.ticket;

import org.jetbrains.annotations.NotNull;

public enum TicketScreen {
    HOME,
    TICKET,
    TRAVEL,
    TRAVEL_SUPPLEMENTARY,
    REIS,
    TICKET_TAB,
    QUICK_PURCHASE,
    QUICK_PURCHASE_SEE_ALL;

    private static final kotlin.enums.EnumEntries<TicketScreen> entries = kotlin.enums.EnumEntriesKt.enumEntries(values());

    @NotNull
    public static kotlin.enums.EnumEntries<TicketScreen> getEntries() {
        return entries;
    }
}
