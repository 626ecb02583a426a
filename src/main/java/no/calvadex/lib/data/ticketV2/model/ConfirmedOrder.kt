package no.calvadex.lib.data.ticketV2.model

/** An order the backend has completed (paid), by its id. */
data class ConfirmedOrder(val orderId: String)
