/*
 * Declares place search. Search history is exposed through a SearchFlow pager built for a given
 * HistorySource. Nearby places are looked up around a GeoPoint, and free-text queries can be
 * biased by optional coordinates. The asynchronous lookups resume with an Outcome holding a list.
 */
package no.calvadex.lib.data.search;

import search.history.HistorySource;
import search.history.SearchFlow;

import java.util.List;

import kotlin.coroutines.Continuation;

import no.calvadex.lib.data.common.Outcome;
import no.calvadex.lib.data.place.Place;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import geo.GeoPoint;

public interface SearchRepository {
    /**
     * This is not a suspend function, so it can be called outside a coroutine, unlike the lookups
     * below.
     */
    public void clearSearchHistory();

    @NotNull
    public SearchFlow createSearchPager(@NotNull HistorySource source);

    @Nullable
    public Object getNearbyPlaces(@NotNull GeoPoint point,
            @NotNull Continuation<? super Outcome<? extends List<Place>>> continuation);

    /**
     * latitude and longitude are boxed Doubles and may each be null, so a query can run without a
     * position; firstFlag and secondFlag are passed through as given.
     */
    @Nullable
    public Object searchPlaces(@Nullable Double latitude, @Nullable Double longitude, @NotNull String query,
            boolean firstFlag, boolean secondFlag,
            @NotNull Continuation<? super Outcome<? extends List<? extends SearchResult>>> continuation);
}
