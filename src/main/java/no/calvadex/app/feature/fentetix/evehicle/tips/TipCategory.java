/*
 * Four tip categories with no data per constant. The entries list is built once and returned
 * unchanged, in declaration order.
 */
package no.calvadex.app.feature.fentetix.evehicle.tips;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum TipCategory {
    DrivingRule,
    Alcohol,
    Parking,
    UI;

    private static final EnumEntries<TipCategory> entries = EnumEntriesKt.enumEntries(values());

    public static @NotNull EnumEntries<TipCategory> getEntries() {
        return entries;
    }
}
