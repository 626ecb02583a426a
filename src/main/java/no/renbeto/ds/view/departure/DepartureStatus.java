package no.renbeto.ds.view.departure;

import k9.l_2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Ordinals follow declaration order: IN_ROUTE 0, DELAYED 1, NONE 2.
 */
public enum DepartureStatus {
    IN_ROUTE,
    DELAYED,
    NONE;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    @l_2
    public static EnumEntries<DepartureStatus> getEntries() {
        return ENTRIES;
    }
}
