/*
 * Declares seven kinds of search result. getEntries returns an entries list built once from
 * values(), in declaration order.
 */
package no.calvadex.app.feature.search;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SearchResultType {
    Favourite,
    Poi,
    Zone,
    ZoneList,
    LastUsedSearch,
    StopPlace,
    Address;

    private static final EnumEntries<SearchResultType> entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<SearchResultType> getEntries() {
        return entries;
    }
}
