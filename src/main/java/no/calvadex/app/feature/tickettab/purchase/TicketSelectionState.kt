package no.calvadex.app.feature.tickettab.purchase

/**
 * Defines the possible outcomes of the ticket selection process.
 */
public sealed class TicketSelectionState {
    /**
     * Indicates that no ticket type was selected by the user.
     */
    public data object NoTicketTypeSelected : TicketSelectionState()

    /**
     * Indicates that the ticket type selection was completed successfully.
     */
    public data object Success : TicketSelectionState()
}
