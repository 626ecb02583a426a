/*
 * Groups two shared enums inside a holder class that holds nothing else but the $stable field: a
 * three-value component State and a four-step Size2 scale. Each enum builds its entries list once
 * from values() at class initialization and returns that list from getEntries in declaration
 * order.
 */
package no.renbeto.ds.view;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

@StabilityInferred(parameters = 1)
public final class TetEnums {
    public static final int $stable = 0;

    public enum State {
        DISABLED,
        ENABLED,
        ERROR;

        @NotNull
        public static EnumEntries<State> getEntries() {
            return entries;
        }

        /**
         * Built once, so getEntries avoids the fresh array that each values() call produces.
         */
        private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    }

    public enum Size2 {
        SMALL,
        NORMAL,
        LARGE,
        EXTRA_LARGE;

        @NotNull
        public static EnumEntries<Size2> getEntries() {
            return entries;
        }

        private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    }
}
