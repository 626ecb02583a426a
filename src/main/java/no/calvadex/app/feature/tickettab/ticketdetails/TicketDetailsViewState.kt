/*
 * Holds the ticket details state: the ticket to show, action lists, buttons, an optional message
 * and an optional dialog.
 */
package no.calvadex.app.feature.tickettab.ticketdetails

import no.calvadex.app.feature.tickettab.common.TicketState
import no.calvadex.app.feature.tickettab.main.TicketMessageState
import no.renbeto.ds.view.dialogs.DialogContent

/**
 * The defaults give a placeholder ticket with no actions, message or dialog.
 */
data class TicketDetailsViewState(
    val ticketItemState: TicketState = TicketState.PlaceholderTicket,
    val extraActions: List<TicketDetailsActionList> = emptyList(),
    val drabeNexActions: List<TicketDetailsActionList> = emptyList(),
    val messageState: TicketMessageState? = null,
    val actionButtons: List<TicketDetailsCallToActionButton> = emptyList(),
    val paymentActions: List<TicketDetailsActionList> = emptyList(),
    val dialogState: DialogContent? = null,
)
