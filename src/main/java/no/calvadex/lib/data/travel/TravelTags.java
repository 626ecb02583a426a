/*
 * Holds three public string constants used as tags: travelSuggestion, smartFavorite and walkPath.
 */
package no.calvadex.lib.data.travel;

import org.jetbrains.annotations.NotNull;

public final class TravelTags {
    @NotNull
    public static final String travelSuggestionTag = "travelSuggestion";
    @NotNull
    public static final String smartFavoriteTag = "smartFavorite";
    @NotNull
    public static final String walkPathTag = "walkPath";
}
