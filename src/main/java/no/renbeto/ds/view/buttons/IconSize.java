/*
 * Two icon size constants with an entries list built once and returned by getEntries in
 * declaration order.
 */
package no.renbeto.ds.view.buttons;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum IconSize {
    SIZE_16,
    SIZE_24;

    @NotNull
    public static EnumEntries<IconSize> getEntries() {
        return entries;
    }

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
