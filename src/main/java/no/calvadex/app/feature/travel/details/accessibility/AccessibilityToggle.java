/*
 * Two-state switch whose toString gives lowercase "on" or "off" instead of the constant names.
 */
package no.calvadex.app.feature.travel.details.accessibility;

import org.jetbrains.annotations.NotNull;

import kotlin.NoWhenBranchMatchedException;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AccessibilityToggle {
    On,
    Off;

    /**
     * Created once from values(), in declaration order On then Off.
     */
    private static final EnumEntries<AccessibilityToggle> entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<AccessibilityToggle> getEntries() {
        return entries;
    }

    @NotNull
    @Override
    public java.lang.String toString() {
        return switch (this) {
            case On -> "on";
            case Off -> "off";
            // Reached only if a new constant lacks a case.
            default -> throw new NoWhenBranchMatchedException();
        };
    }
}
