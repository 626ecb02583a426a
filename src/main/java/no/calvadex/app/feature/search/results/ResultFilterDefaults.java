/*
 * Supplies one shared default set of result filters that holds only ShowFavourites; every
 * getDefaultFilters call returns that same instance.
 */
package no.calvadex.app.feature.search.results;

import java.util.Set;

import org.jetbrains.annotations.NotNull;

import kotlin.collections.SetsKt;

public final class ResultFilterDefaults {
    @NotNull
    private static final Set<ResultFilter> defaultFilters = SetsKt.setOf(ResultFilter.ShowFavourites);

    @NotNull
    public static final Set<ResultFilter> getDefaultFilters() {
        return defaultFilters;
    }
}
