/*
 * Names four traveller positions, TOP, BOTTOM, MIDDLE and WHOLE, and getEntries returns a list
 * cached at class load, in declaration order.
 */
package no.calvadex.app.feature.ticket.purchase.traveller;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum TravellerPosition {
    TOP,
    BOTTOM,
    MIDDLE,
    WHOLE;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<TravellerPosition> getEntries() {
        return entries;
    }
}
