/*
 * Four placement options, with their EnumEntries list built once from values() and returned by
 * getEntries.
 */
package travel.details.detailitems;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum Placement {
    StartAndEnd,
    Start,
    End,
    Middle;

    private static final EnumEntries<Placement> entries = EnumEntriesKt.enumEntries(values());

    @org.jetbrains.annotations.NotNull
    public static EnumEntries<Placement> getEntries() {
        return entries;
    }
}
