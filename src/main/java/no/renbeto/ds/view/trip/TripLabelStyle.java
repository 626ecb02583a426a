package no.renbeto.ds.view.trip;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Lists three trip label styles (FULL, ICON_ONLY, TRUNCATED) and caches them once, in declaration
 * order, as a read-only list that getEntries returns.
 */
public enum TripLabelStyle {
    FULL,
    ICON_ONLY,
    TRUNCATED;

    private static final EnumEntries<TripLabelStyle> entries;

    static {
        // The constants are created before this block runs, so values() already holds all three.
        TripLabelStyle[] values = values();
        entries = EnumEntriesKt.enumEntries(values);
    }

    @NotNull
    public static EnumEntries<TripLabelStyle> getEntries() {
        return entries;
    }
}
