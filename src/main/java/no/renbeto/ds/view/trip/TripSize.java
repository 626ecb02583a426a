package no.renbeto.ds.view.trip;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Lists the two trip sizes, SMALL and MEDIUM, and keeps them in a read-only list, built once in
 * declaration order, that getEntries returns.
 */
public enum TripSize {
    SMALL,
    MEDIUM;

    private static final EnumEntries<TripSize> entries;
    static {
        // Both constants exist by the time this block runs, so the list holds SMALL then MEDIUM.
        TripSize[] values = values();
        entries = EnumEntriesKt.enumEntries(values);
    }

    @NotNull
    public static EnumEntries<TripSize> getEntries() {
        return entries;
    }
}
