/*
 * Pairs a ticket info message for a trip with action text that may be null.
 */
package travel.model

data class TicketForTripInfoMessage(val message: String, val actionText: String?)
