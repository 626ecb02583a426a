/*
 * Lists four ticket states, including UNKNOWN, and caches an EnumEntries view of values() once so
 * getEntries returns the same list on each call.
 */
package no.calvadex.lib.data.ticketV2.model;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum TicketStatus {
    ACTIVE,
    STOPPED,
    SUSPENDED,
    UNKNOWN;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<TicketStatus> getEntries() {
        return $ENTRIES;
    }
}
