/*
 * Lists six weather kinds in a fixed order; entries wraps values() once at class load, and
 * getEntries returns that same list each time.
 */
package no.calvadex.lib.data.weather;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum WeatherCondition {
    Sunny,
    Cloudy,
    PartlyClouded,
    Rainy,
    Stormy,
    Snowy;

    private static final EnumEntries<WeatherCondition> entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<WeatherCondition> getEntries() {
        return entries;
    }
}
