package no.calvadex.app.feature.profile.tickethistory.receipt.ticket

import no.calvadex.lib.data.receipt.model.Receipt
import no.renbeto.ds.view.dialogs.DialogContent
import app.order.model.OutstandingOrder

/**
 * ViewState for UI of ticket receipt screen.
 */
data class TicketReceiptViewState(
    val receipt: Receipt? = null,
    val isLoading: Boolean = true,
    val errorMessage: String? = null,
    val outstandingOrder: OutstandingOrder? = null,
    val dialogState: DialogContent? = null,
    val isUserLoggedIn: Boolean = false,
    val isUserClock24Hours: Boolean = false
)
