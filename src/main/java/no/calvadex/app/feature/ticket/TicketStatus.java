/*
 * Names three ticket statuses, EXPIRED, ACTIVE and RETURN, with getEntries returning one shared
 * list of them in that order.
 */
package no.calvadex.app.feature.ticket;

import org.jetbrains.annotations.NotNull;

public enum TicketStatus {
    EXPIRED,
    ACTIVE,
    RETURN;

    private static final kotlin.enums.EnumEntries<TicketStatus> entries = kotlin.enums.EnumEntriesKt.enumEntries(values());

    @NotNull
    public static kotlin.enums.EnumEntries<TicketStatus> getEntries() {
        return entries;
    }
}
