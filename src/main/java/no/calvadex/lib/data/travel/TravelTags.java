package no.calvadex.lib.data.travel;

import k9.l_2;

/**
 * Code that matches on these tags must use these exact strings.
 */
public final class TravelTags {
    @l_2
    public static final String travelSuggestionTag = "travelSuggestion";
    @l_2
    public static final String smartFavoriteTag = "smartFavorite";
    @l_2
    public static final String walkPathTag = "walkPath";
}
