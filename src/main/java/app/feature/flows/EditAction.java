/*
 * Lists the edit actions Close and Edit, maps each to a lowercase string through getApiName, and
 * returns them in declaration order through getEntries.
 */
package app.feature.flows;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum EditAction {
    Close,
    Edit;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public final String getApiName() {
        switch (this) {
            case Close:return "close";
            case Edit:return "edit";
            // Reached only if a constant lacks a case above.
            default: throw new kotlin.NoWhenBranchMatchedException();
        }
    }

    @NotNull
    public static EnumEntries<EditAction> getEntries() {
        return $ENTRIES;
    }
}
