/*
 * Five ticket screen actions. getEntries returns one list built once from values(), so repeated
 * calls share it and skip the array copy that values() makes.
 */
package ticket.screen;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum TicketAction {
    GET_TICKETS,
    TICKET_HISTORY,
    PAYMENT_METHODS,
    REIS_EMPTY,
    REIS_PERCENTAGE;

    private static final EnumEntries<TicketAction> entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<TicketAction> getEntries() {
        return entries;
    }
}
