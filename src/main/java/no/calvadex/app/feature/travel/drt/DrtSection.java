package no.calvadex.app.feature.travel.drt;

import k9.l_2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum DrtSection {
    /**
     * Each constant carries a readable label with a space, read through getLabel(); toString()
     * still gives the constant name.
     */
    TRAVEL_TAB("travel tab"),
    NEW_CONCEPTS("new concepts");

    private static final EnumEntries<DrtSection> entries = EnumEntriesKt.enumEntries(
        values()
    );

    @l_2
    public static EnumEntries<DrtSection> getEntries() {
        return entries;
    }

    @l_2
    private final String label;

    private DrtSection(
        String label
    ) {
        this.label = label;
    }

    @l_2
    public final String getLabel() {
        return this.label;
    }
}
