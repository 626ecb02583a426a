/*
 * Seven search result filter options, with getEntries returning one shared read-only list of all
 * seven in declaration order.
 */
package no.calvadex.app.feature.search.results;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ResultFilter {
    FilterZones,
    ShowFavourites,
    ShowTravelSearch,
    ShowMyPosition,
    ShowZonesInList,
    ShowHorizontalZones,
    ShowNearby;

    /**
     * Built once at class load, so getEntries never copies the array as each values() call does.
     */
    private static final EnumEntries<ResultFilter> entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<ResultFilter> getEntries() {
        return entries;
    }
}
