/*
 * Declares five kinds of search suggestion. getEntries returns an entries list built once from
 * values(), keeping the declared order.
 */
package no.calvadex.app.feature.search;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SearchSuggestionType {
    TravelSuggestions,
    Favourite,
    DestinationRequiredBecauseOfDisabledLocation,
    HomeActivity,
    Departure;

    private static final EnumEntries<SearchSuggestionType> entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<SearchSuggestionType> getEntries() {
        return entries;
    }
}
