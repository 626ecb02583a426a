/*
 * Declares a three-way answer of Yes, No or NotApplicable. getEntries returns an entries list
 * built once from values(), in that order.
 */
package no.calvadex.app.feature.search;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SearchYesNoAnswer {
    Yes,
    No,
    NotApplicable;

    private static final EnumEntries<SearchYesNoAnswer> entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<SearchYesNoAnswer> getEntries() {
        return entries;
    }
}
