/*
 * Names five ticket fields, from TicketType to PaymentMethod, with getEntries returning one shared
 * list of them in declaration order, built once at class load.
 */
package no.calvadex.app.feature.ticket;

import org.jetbrains.annotations.NotNull;

public enum TicketField {
    TicketType,
    PassengerType,
    Zone,
    ActivationDate,
    PaymentMethod;

    private static final kotlin.enums.EnumEntries<TicketField> entries = kotlin.enums.EnumEntriesKt.enumEntries(values());

    @NotNull
    public static kotlin.enums.EnumEntries<TicketField> getEntries() {
        return entries;
    }
}
