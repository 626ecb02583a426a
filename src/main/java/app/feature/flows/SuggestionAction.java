/*
 * Lists suggestion actions Close and NewSuggestion; getApiName yields "close" and the camel-case
 * "newSuggestion", and getEntries lists them in declaration order.
 */
package app.feature.flows;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum SuggestionAction {
    Close,
    NewSuggestion;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public final String getApiName() {
        switch (this) {
            // Same string as EditAction.Close; only the enum type tells them apart.
            case Close:return "close";
            case NewSuggestion:return "newSuggestion";
            default: throw new kotlin.NoWhenBranchMatchedException();
        }
    }

    @NotNull
    public static EnumEntries<SuggestionAction> getEntries() {
        return $ENTRIES;
    }
}
