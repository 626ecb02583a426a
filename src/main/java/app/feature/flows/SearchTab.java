/*
 * Lists the search tabs Travel and Filter; getApiName gives each its string and getEntries lists
 * them in declaration order.
 */
package app.feature.flows;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum SearchTab {
    Travel,
    Filter;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public final String getApiName() {
        switch (this) {
            // Travel yields "journey", the same string JourneyType.Journey yields, so the string
            // alone does not tell the two apart.
            case Travel:return "journey";
            case Filter: return "filter";
            default: throw new kotlin.NoWhenBranchMatchedException();
        }
    }

    @NotNull
    public static EnumEntries<SearchTab> getEntries() {
        return $ENTRIES;
    }
}
