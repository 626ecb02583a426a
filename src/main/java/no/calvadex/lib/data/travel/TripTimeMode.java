/*
 * Lists three trip timing choices: leave now, leave at a time, or arrive by a time. A cached
 * EnumEntries list is returned by getEntries.
 */
package no.calvadex.lib.data.travel;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum TripTimeMode {
    LEAVE_NOW,
    LEAVE_AT,
    ARRIVE_BY;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<TripTimeMode> getEntries() {
        return $ENTRIES;
    }
}
