/*
 * Names four ticket entry points, DRAWER, ADD_ZONES, BUY_TICKET and TRIP_PLANNER, with getEntries
 * returning one shared list of them in that order.
 */
package no.calvadex.app.feature.ticket;

import org.jetbrains.annotations.NotNull;

public enum TicketEntryPoint {
    DRAWER,
    ADD_ZONES,
    BUY_TICKET,
    TRIP_PLANNER;

    private static final kotlin.enums.EnumEntries<TicketEntryPoint> entries = kotlin.enums.EnumEntriesKt.enumEntries(values());

    @NotNull
    public static kotlin.enums.EnumEntries<TicketEntryPoint> getEntries() {
        return entries;
    }
}
