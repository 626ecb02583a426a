package no.calvadex.app.feature.tickettab.ticketdetails

import no.renbeto.ds.view.list.ListItem
import no.renbeto.ds.view.messages.MessageStyles

/**
 * Represents a list of action buttons.
 *
 * @property label The label of the action list.
 * @property listItems The list of action button items.
 */
data class TicketDetailsActionList(
    val label: String?,
    val listItems: List<ListItem>,
    val showError: Boolean = false,
    val footerText: String? = null,
    val footerType: MessageStyles.MessageVariant = MessageStyles.MessageVariant.Default,
)
