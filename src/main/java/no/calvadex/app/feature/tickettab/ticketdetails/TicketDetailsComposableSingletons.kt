/*
 * Builds one fixed ticket details state from literal values and draws it with
 * TicketTabDetailsContent. The object holds a single composable lambda, and nothing is shared
 * between calls: each time it runs, it rebuilds two call-to-action buttons, a ValidTicket state
 * and one labelled TicketDetailsActionList, then passes the combined TicketDetailsViewState on.
 * Every action and onClick handler is an empty lambda.
 */
package no.calvadex.app.feature.tickettab.ticketdetails

import androidx.compose.runtime.Composable
import no.calvadex.app.R
import no.calvadex.app.feature.tickettab.common.TicketState
import no.renbeto.ds.view.buttons.ButtonStyle
import no.renbeto.ds.view.cells.ItemStyle
import no.renbeto.ds.view.list.ListItem
import productfilter.model.DisplayText

/**
 * Sample content for the ticket details screen, rendered with placeholder data and no-op actions.
 */
internal object TicketDetailsComposableSingletons {
    val lambda: @Composable () -> Unit = {
        val buttons =
            listOf(
                TicketDetailsCallToActionButton(
                    id = "",
                    icon = null,
                    type = ButtonStyle.SECONDARY,
                    title = "Ticket roulette",
                    action = {},
                ),
                TicketDetailsCallToActionButton(
                    id = "",
                    type = ButtonStyle.CTA,
                    title = "Ticket inspection",
                    icon = R.drawable.ic_ticket_inspection,
                    action = {},
                ),
            )
        val state =
            TicketDetailsViewState(
                ticketItemState =
                    TicketState.ValidTicket(
                        ticketId = DisplayText.Literal("ticket"),
                        remainingValue = "1337 Days",
                        zoneNumbers = "Zone 1",
                        trianglesProgress = 0.5f,
                        attributes = emptyList(),
                        travelers = "1 adult",
                        productName = "Super ticket",
                        category = null,
                        productDescription = null,
                        productInfoItems = null,
                        extendedProductDescription = "35 of december",
                        warning = "Gjelder ikke på tog",
                        tags = emptyList(),
                    ),
                actionButtons = buttons,
                extraActions =
                    listOf(
                        TicketDetailsActionList(
                            label = "Test label",
                            listItems =
                                listOf(
                                    ListItem.NormalItem(
                                        text = "Show Receipt",
                                        leading = ItemStyle.Leading.LeadingIcon(icon = R.drawable.ic_receipt),
                                        onClick = {},
                                    ),
                                    ListItem.NormalItem(
                                        text = "Turn on notifications",
                                        leading = ItemStyle.Leading.LeadingIcon(icon = R.drawable.ic_notifications),
                                        onClick = {},
                                    ),
                                    ListItem.NormalItem(
                                        text = "Summon flying car",
                                        leading = ItemStyle.Leading.LeadingIcon(icon = R.drawable.ic_flying_car),
                                        onClick = {},
                                    ),
                                ),
                        ),
                    ),
            )
        TicketTabDetailsContent(state)
    }
}
