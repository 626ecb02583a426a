/*
 * Lists two map setting choices, each with a fixed label held in its own final field. entries is
 * built once from values() when the enum loads, and getEntries hands back that same object on
 * every call.
 */
package no.calvadex.app.feature.filter.mapsettings;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum MapSettingOption {
    LiveVehicle("live vehicle"),
    SatelliteMode("satellite mode");


    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    private final String label;

    MapSettingOption(String label) {
        this.label = label;
    }

    @NotNull
    public static EnumEntries<MapSettingOption> getEntries() {
        return entries;
    }

    @NotNull
    public final String getLabel() {
        return this.label;
    }
}
