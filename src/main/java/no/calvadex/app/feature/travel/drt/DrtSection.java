/*
 * Two section constants, each carrying a fixed human-readable label with a space, such as "travel
 * tab" for TRAVEL_TAB.
 */
package no.calvadex.app.feature.travel.drt;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum DrtSection {
    TRAVEL_TAB("travel tab"),
    NEW_CONCEPTS("new concepts");

    private static final EnumEntries<DrtSection> entries = EnumEntriesKt.enumEntries(
        values()
    );

    @NotNull
    public static EnumEntries<DrtSection> getEntries() {
        return entries;
    }

    @NotNull
    private final String label;

    private DrtSection(
        String label
    ) {
        // Set once per constant; toString is not overridden, so only getLabel yields the spaced
        // form.
        this.label = label;
    }

    @NotNull
    public final String getLabel() {
        return this.label;
    }
}
