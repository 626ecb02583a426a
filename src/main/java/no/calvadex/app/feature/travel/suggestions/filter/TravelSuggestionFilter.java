/*
 * Travel suggestion filter options, each tied to a string resource label; Hent is the only
 * constant.
 */
package no.calvadex.app.feature.travel.suggestions.filter;

import androidx.annotation.StringRes;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import no.calvadex.app.R;

public enum TravelSuggestionFilter {
    Hent(R.string.travel_suggestion_filter_hent);

    /**
     * Built once from values() and returned as is by getEntries.
     */
    private static final EnumEntries<TravelSuggestionFilter> entries = EnumEntriesKt.enumEntries(values());

    /**
     * String resource id of the filter's display label, fixed per constant.
     */
    private final int labelRes;

    TravelSuggestionFilter(@StringRes int labelRes) {
        this.labelRes = labelRes;
    }

    @NotNull
    public static EnumEntries<TravelSuggestionFilter> getEntries() {
        return entries;
    }

    public final int getLabelRes() {
        return this.labelRes;
    }
}
