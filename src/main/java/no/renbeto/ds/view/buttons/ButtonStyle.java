/*
 * Enumerates five button styles; the entries list is created once from values() and getEntries
 * returns it in declaration order.
 */
package no.renbeto.ds.view.buttons;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ButtonStyle {
    PRIMARY,
    SECONDARY,
    CTA,
    LABEL,
    RED;

    @NotNull
    public static EnumEntries<ButtonStyle> getEntries() {
        return entries;
    }

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
