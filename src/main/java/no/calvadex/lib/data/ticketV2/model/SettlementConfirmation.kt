package no.calvadex.lib.data.ticketV2.model

/** The backend's answer to confirming an outstanding order's settlement: the order's resulting status. */
data class SettlementConfirmation(val status: String)
