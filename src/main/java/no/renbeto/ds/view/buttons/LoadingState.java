/*
 * Four loading states of a button; CTAButtonKt falls back to Default and compares states by
 * ordinal, so constant order matters there.
 */
package no.renbeto.ds.view.buttons;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum LoadingState {
    Loading,
    Success,
    Error,
    Default;

    @NotNull
    public static EnumEntries<LoadingState> getEntries() {
        return entries;
    }

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
