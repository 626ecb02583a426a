/*
 * Names the two payment steps, ADDCARD then CONFIRM, with getEntries returning one shared list of
 * both in that order.
 */
package no.calvadex.app.feature.ticket;

import org.jetbrains.annotations.NotNull;

public enum PaymentStep {
    ADDCARD,
    CONFIRM;

    private static final kotlin.enums.EnumEntries<PaymentStep> entries = kotlin.enums.EnumEntriesKt.enumEntries(values());

    @NotNull
    public static kotlin.enums.EnumEntries<PaymentStep> getEntries() {
        return entries;
    }
}
