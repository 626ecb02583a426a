/*
 * Lists the four top app bar sizes from Large down to None, and caches them once as a read-only
 * list in declaration order.
 */
package no.renbeto.ds.view.topappbar;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum TopAppBarSize {
    Large,
    Medium,
    Small,
    None;

    private static final EnumEntries<TopAppBarSize> entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<TopAppBarSize> getEntries() {
        return entries;
    }
}
