/*
 * Two vehicle-detail kinds, with their entries list built once from values().
 */
package no.calvadex.app.component.map2.vehicleposition;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum VehicleDetailsType {
    DepartureDetails,
    TravelDetails;

    /**
     * Created at class load; getEntries returns this one instance on every call.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<VehicleDetailsType> getEntries() {
        return $ENTRIES;
    }
}
