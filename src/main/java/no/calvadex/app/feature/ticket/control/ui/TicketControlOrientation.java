/*
 * Names the two ticket control orientations, HORIZONTAL and VERTICAL, with getEntries returning
 * one shared read-only list of both, built once at class load.
 */
package no.calvadex.app.feature.ticket.control.ui;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum TicketControlOrientation {
    HORIZONTAL,
    VERTICAL;

    private static final EnumEntries<TicketControlOrientation> entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<TicketControlOrientation> getEntries() {
        return entries;
    }
}
