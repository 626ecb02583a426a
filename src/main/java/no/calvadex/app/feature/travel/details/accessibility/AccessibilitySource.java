/*
 * Lists four source values and maps each to a lower-camel-case string through toString, so
 * JourneyDetails prints "journeyDetails" rather than its constant name.
 */
package no.calvadex.app.feature.travel.details.accessibility;

import androidx.annotation.Keep;

import org.jetbrains.annotations.NotNull;

import kotlin.NoWhenBranchMatchedException;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

@Keep
public enum AccessibilitySource {
    JourneyDetails,
    Departures,
    TravelFilter,
    Profile;

    /**
     * Built once from values() in declaration order; getEntries returns this same list every time.
     */
    private static final EnumEntries<AccessibilitySource> $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<AccessibilitySource> getEntries() {
        return $ENTRIES;
    }

    @Override
    @NotNull
    public String toString() {
        return switch (this) {
            case JourneyDetails -> "journeyDetails";
            case Departures -> "departures";
            case TravelFilter -> "travelFilter";
            case Profile -> "profile";
            // Reached only if a constant is added without a case here.
            default -> throw new NoWhenBranchMatchedException();
        };
    }
}
