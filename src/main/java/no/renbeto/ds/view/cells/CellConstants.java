/*
 * Groups three independent enums that describe cells: a payment method, a status and an action.
 * Each enum builds its EnumEntries once, when the enum class initializes, from values(). That
 * means getEntries returns the same list, in declaration order, on every call.
 */
package no.renbeto.ds.view.cells;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Enum types shared by the cell composables.
 */
@StabilityInferred(parameters = 1)
public final class CellConstants {

    public static final int stability = 0;

    public enum PaymentMethod {
        VISA,
        MASTERCARD,
        CYRAZO,
        ADD,
        UNKNOWN;

        /**
         * Declared raw, so the return in getEntries is an unchecked conversion to
         * EnumEntries<PaymentMethod>.
         */
        private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

        @NotNull
        public static EnumEntries<PaymentMethod> getEntries() {
            return ENTRIES;
        }
    }

    public enum CellStatus {
        NORMAL,
        ERROR;

        private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

        @NotNull
        public static EnumEntries<CellStatus> getEntries() {
            return ENTRIES;
        }
    }

    public enum CellAction {
        CHECKED,
        UNCHECKED,
        /**
         * This ADD is a separate constant from PaymentMethod.ADD, since the two enums share no
         * values.
         */
        ADD,
        EDIT,
        NONE,
        NAVIGATE;

        private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

        @NotNull
        public static EnumEntries<CellAction> getEntries() {
            return ENTRIES;
        }
    }
}
