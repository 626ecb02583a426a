/*
 * Names the two discount kinds, EMPTY and PERCENTAGE, with getEntries returning one shared
 * read-only list of both.
 */
package no.calvadex.app.feature.ticket;

import org.jetbrains.annotations.NotNull;

public enum DiscountType {
    EMPTY,
    PERCENTAGE;

    private static final kotlin.enums.EnumEntries<DiscountType> entries = kotlin.enums.EnumEntriesKt.enumEntries(values());

    @NotNull
    public static kotlin.enums.EnumEntries<DiscountType> getEntries() {
        return entries;
    }
}
