/*
 * Lists three departure states, with NONE as the explicit no-status value. getEntries returns a
 * list built once from values().
 */
package no.renbeto.ds.view.departure;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum DepartureStatus {
    IN_ROUTE,
    DELAYED,
    NONE;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<DepartureStatus> getEntries() {
        return ENTRIES;
    }
}
