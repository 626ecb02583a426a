/*
 * Two plain constants naming where a ticket cancellation was started from.
 */
package ticket.screen

enum class CancelTicketSource {
    TICKET_DETAILS,
    CANCEL_MODAL,
}
