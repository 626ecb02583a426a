/*
 * Holds one public integer constant, 10, for the ticket history list code.
 */
package no.calvadex.app.feature.profile.tickethistory.tickets.list;

public final class TicketHistoryListConstants {

    public static final int pageSize = 10;
}
