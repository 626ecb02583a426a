package no.calvadex.app.feature.fentetix.evehicle.main;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Restriction type of an area, e.g. no riding or no parking.
 */
public enum EVehicleRestriction {
    NoParking,
    SpeedReduction,
    NoRiding,
    NoOperationArea;

    /**
     * Entries is built once and lists the four restrictions in declaration order, from NoParking
     * to NoOperationArea.
     */
    private static final EnumEntries<EVehicleRestriction> entries = EnumEntriesKt.enumEntries(values());

    public static @NotNull EnumEntries<EVehicleRestriction> getEntries() {
        return entries;
    }
}
