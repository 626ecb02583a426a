package no.calvadex.app.feature.ticket;

import org.jetbrains.annotations.NotNull;

public enum PaymentOption {
    CARD,
    CYRAZO;

    /**
     * One list of CARD and CYRAZO, built once and shared.
     */
    private static final kotlin.enums.EnumEntries<PaymentOption> entries = kotlin.enums.EnumEntriesKt.enumEntries(values());

    @NotNull
    public static kotlin.enums.EnumEntries<PaymentOption> getEntries() {
        return entries;
    }
}
