/*
 * Four payment card modes with no data per constant. getEntries returns one list, built once, in
 * declaration order.
 */
package no.calvadex.app.feature.payment.ui;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PaymentCardMode {
    Unselected,
    Selected,
    Add,
    Edit;

    private static final EnumEntries<PaymentCardMode> entries = EnumEntriesKt.enumEntries(values());

    public static @NotNull EnumEntries<PaymentCardMode> getEntries() {
        return entries;
    }
}
