package no.calvadex.app.feature.profile.tickethistory.tickets.details

/**
 * UI state for displaying a ticket details.
 */
internal sealed class TicketProductDetailsState {
    /**
     * UI state value for displaying when no ticket has been initialized.
     */
    object Empty : TicketProductDetailsState()

    /**
     * UI state value for displaying the ticket details.
     *
     * @property ticketTitle String to show the title of the ticket.
     * @property zoneDescription String represent the ticket zones.
     * @property passengers String describing the passengers on the ticket.
     * @property startDate Ticket start date
     * @property endDate Ticket end date
     * @property ticketId String to present the id of the ticket.
     * @property orderId Receipt number for the ticket if exist
     */
    data class TicketProductDetails(
        val ticketTitle: String,
        val zoneDescription: String,
        val passengers: String,
        val startDate: String?,
        val endDate: String?,
        val ticketId: String,
        val orderId: String?
    ) : TicketProductDetailsState()
}
