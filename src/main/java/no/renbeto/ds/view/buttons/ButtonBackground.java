/*
 * Lists four button background choices; entries is built once from values() and returned by
 * getEntries in declaration order. CTAButtonKt fixes BACKGROUND_SECONDARY for its button.
 */
package no.renbeto.ds.view.buttons;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ButtonBackground {
    BACKGROUND_SECONDARY,
    OCEAN,
    FILL_PRIMARY,
    RED;

    @NotNull
    public static EnumEntries<ButtonBackground> getEntries() {
        return entries;
    }

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
