/*
 * Two ticket screen states, with getEntries returning one list built once from values() in
 * declaration order.
 */
package ticket.screen;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum TicketScreen {
    TICKET_DETAILS,
    CANCEL_MODAL;

    private static final EnumEntries<TicketScreen> entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<TicketScreen> getEntries() {
        return entries;
    }
}
