/*
 * Lists the kinds a place can have, with Unknown as a catch-all, and exposes them through
 * getEntries.
 */
package no.calvadex.lib.data.place;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PlaceType {
    StopPlace,
    PointOfInterest,
    Address,
    Street,
    District,
    GroupOfStopPlaces,
    Town,
    Unknown;

    /**
     * Returns the single EnumEntries list built once from values(), in declaration order.
     */
    @NotNull
    public static EnumEntries<PlaceType> getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
