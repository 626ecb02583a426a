/*
 * Five-value state enum for travel suggestions (loading, success, error, save and delete), with a
 * Kotlin EnumEntries view built once from values().
 */
package no.calvadex.app.feature.travel.suggestions.ui;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum TravelSuggestionsState {
    Loading,
    Success,
    Error,
    Save,
    Delete;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    @org.jetbrains.annotations.NotNull
    public static EnumEntries<TravelSuggestionsState> getEntries() {
        return entries;
    }
}
