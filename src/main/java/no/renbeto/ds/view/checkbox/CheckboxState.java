package no.renbeto.ds.view.checkbox;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * States/variants for the Checkbox component.
 */
public enum CheckboxState {
    /** Standard checked variant. */
    CHECKED,

    /** Standard unchecked variant. */
    UNCHECKED,

    /** Disabled checked variant. */
    DISABLED_CHECKED,

    /** Disabled unchecked variant. */
    DISABLED_UNCHECKED,

    /** Error state. */
    ERROR;

    /**
     * Built once from values(); getEntries returns the same list on every call, in declaration
     * order from CHECKED to ERROR.
     */
    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<CheckboxState> getEntries() {
        return ENTRIES;
    }
}
