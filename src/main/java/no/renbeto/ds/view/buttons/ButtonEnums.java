/*
 * Wraps the ButtonSize enum of three sizes, largest first, with its entries list built once.
 * CTAButtonKt falls back to LARGE and compares sizes by ordinal, so reordering constants changes
 * what it compares.
 */
package no.renbeto.ds.view.buttons;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

@StabilityInferred(parameters = 1)
public final class ButtonEnums {
    public static final int $stable = 0;

    public enum ButtonSize {
        LARGE,
        MEDIUM,
        SMALL;

        @NotNull
        public static EnumEntries<ButtonSize> getEntries() {
            return entries;
        }

        private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    }

}
