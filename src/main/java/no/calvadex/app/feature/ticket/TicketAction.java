/*
 * Names five ticket actions, from CancelTicket to Error, with getEntries returning one shared list
 * of them in declaration order, built once at class load.
 */
package no.calvadex.app.feature.ticket;

import org.jetbrains.annotations.NotNull;

public enum TicketAction {
    CancelTicket,
    ChangeStartTime,
    ActivateNow,
    CantChangeStartTime,
    Error;

    private static final kotlin.enums.EnumEntries<TicketAction> entries = kotlin.enums.EnumEntriesKt.enumEntries(values());

    @NotNull
    public static kotlin.enums.EnumEntries<TicketAction> getEntries() {
        return entries;
    }
}
