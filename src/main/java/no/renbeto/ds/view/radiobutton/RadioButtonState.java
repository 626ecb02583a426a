/*
 * Lists five radio button states: checked, unchecked, their two disabled forms and an error state.
 * The entries list is built once and keeps declaration order.
 */
package no.renbeto.ds.view.radiobutton;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum RadioButtonState {
    CHECKED,
    UNCHECKED,
    DISABLED_CHECKED,
    DISABLED_UNCHECKED,
    ERROR;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<RadioButtonState> getEntries() {
        return entries;
    }
}
