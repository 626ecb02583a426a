/*
 * Names three ticket list types, TICKET, PROFILE and TICKET_SUPPLEMENTARY_TICKET_LIST, with
 * getEntries returning one shared list of them in that order.
 */
package no.calvadex.app.feature.ticket;

import org.jetbrains.annotations.NotNull;

public enum TicketListType {
    TICKET,
    PROFILE,
    TICKET_SUPPLEMENTARY_TICKET_LIST;

    private static final kotlin.enums.EnumEntries<TicketListType> entries = kotlin.enums.EnumEntriesKt.enumEntries(values());

    @NotNull
    public static kotlin.enums.EnumEntries<TicketListType> getEntries() {
        return entries;
    }
}
