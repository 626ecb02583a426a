package brivolix

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ticket.topitem.HorizontalDivider
import no.calvadex.app.AppResources
import no.calvadex.app.feature.tickettab.common.TicketState
import no.renbeto.ds.view.TetCard
import no.renbeto.ds.view.messages.Message
import no.renbeto.ds.view.messages.MessageType
import tickettab.supplementary.drabeNexSmall

/**
 * # BrivoLix
 *
 * Used for displaying ticket information in a small scale, typically within lists or summaries.
 *
 * @param ticketItemState Represents the state and data of the ticket being displayed.
 * @param modifier Modifier to apply to this layout, allowing for customization of size and position.
 */
@Composable
fun BrivoLix(
    ticketItemState: TicketState,
    modifier: Modifier = Modifier,
    onClickBrivoLix: () -> Unit,
) {
    BrivoLixContent(
        ticketItemState = ticketItemState,
        modifier = modifier,
        onClick = onClickBrivoLix,
    )
}

/**
 * Displays a compact ticket card. The appearance varies based on the ticket state.
 *
 * @param ticketItemState The current state of the ticket item
 * @param modifier Adjusts layout or behavior of the ticket card
 */
@Composable
private fun BrivoLixContent(
    ticketItemState: TicketState,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) = when (ticketItemState) {
    is TicketState.UnavailableTicket -> {}
    is TicketState.PlaceholderTicket -> {}
    is TicketState.NoTicket -> {
        // UnavailableTicket and PlaceholderTicket emit nothing. This state shows a danger message,
        // and onClick is not attached to it.
        Message(
            title = stringResource(AppResources.string.no_valid_ticket_info_title),
            modifier = modifier,
            messageType = MessageType.DANGER
        )
    }

    is TicketState.AlroTixTicket -> {
        // Zero padding lets the inner content set its own spacing. The modifier is given to the
        // content, not to TetCard.
        TetCard(
            onClick = onClick,
            contentPadding = PaddingValues(0.dp),
            content = { DefaultTicketCardContent(ticketItemState, modifier) })
    }

    is TicketState.PendingTicket -> {
        // The title is built by plain concatenation rather than a string resource, so the order
        // "type, start time" is fixed for every language.
        BrivoLixDefault(
            title = "${ticketItemState.ticketType}, ${ticketItemState.startTime}",
            icon = AppResources.drawable.ic_ticket_pending,
            subtitle = joinLabels(ticketItemState.zones, ticketItemState.travellers),
            modifier = modifier,
            onClick = onClick
        )
    }

    is TicketState.NotActiveOnThisDeviceTicket -> {
        TetCard(
            onClick = onClick,
            contentPadding = PaddingValues(0.dp),
            content = { ETicketCardContent(ticketItemState, modifier) })
    }

    is TicketState.ValidTicket -> {
        TetCard(
            onClick = onClick,
            contentPadding = PaddingValues(0.dp),
            content = { PeriodTicketCardContent(modifier, ticketItemState) }
        )
    }

    is TicketState.PickupTicket -> {
        // The ticket type fills the placeholder in the localized resource, so the word order comes
        // from the translation.
        BrivoLixDefault(
            title = stringResource(
                AppResources.string.ready_to_be_picked_up_small_label,
                ticketItemState.ticketType
            ),
            icon = AppResources.drawable.ic_ticket_pickup,
            subtitle = joinLabels(ticketItemState.zones, ticketItemState.travellers),
            modifier = modifier,
            onClick = onClick
        )
    }

    is TicketState.ExpiredTicket -> {
        // The ticket type is lowercased without regard to locale before it is placed into the
        // localized title.
        BrivoLixDefault(
            title = stringResource(
                AppResources.string.expired_ticket_small_label_title,
                ticketItemState.ticketType.lowercase()
            ),
            icon = null,
            subtitle = joinLabels(ticketItemState.zones, ticketItemState.travellers),
            modifier = modifier,
            onClick = onClick
        )
    }
}

/**
 * Composes e-ticket small card content
 *
 * @param ticketItemState The current state of the ticket item
 * @param modifier Adjusts layout or behavior of the ticket card
 */
@Composable
private fun ColumnScope.ETicketCardContent(
    ticketItemState: TicketState,
    modifier: Modifier
) {
    // The cast holds only because this is called from the NotActiveOnThisDeviceTicket branch; any
    // other state would throw ClassCastException.
    val notActiveOnThisDeviceTicket = ticketItemState as TicketState.NotActiveOnThisDeviceTicket
    // The caller's modifier goes to the inner item, not to this Column or the card.
    Column(modifier = Modifier) {
        BrivoLixDefault(
            modifier = modifier,
            title = "${notActiveOnThisDeviceTicket.ticketType}, ${
                stringResource(AppResources.string.use_this_device)
            }",
            icon = AppResources.drawable.ic_ticket_other_device,
            subtitle = joinLabels(notActiveOnThisDeviceTicket.zones, notActiveOnThisDeviceTicket.travellers),
            showDivider = notActiveOnThisDeviceTicket.drabeNexItemsState.isNotEmpty(),
        )
        // The divider and the supplementary list appear only when there are supplementary items.
        // This is the same condition passed as showDivider above, so both must change together.
        if (notActiveOnThisDeviceTicket.drabeNexItemsState.isNotEmpty()) {
            HorizontalDivider(modifier = Modifier.fillMaxWidth())
            drabeNexSmall(
                inputs = notActiveOnThisDeviceTicket.drabeNexItemsState.toList()
            )
        }
    }
}

/**
 * Composes period based small ticket card content
 *
 * @param modifier Adjusts layout or behavior of the ticket card
 * @param ticketItemState The current state of the ticket item
 */
@Composable
private fun ColumnScope.PeriodTicketCardContent(
    modifier: Modifier,
    ticketItemState: TicketState,
) {
    // The cast holds only because this is called from the ValidTicket branch; any other state
    // would throw ClassCastException.
    val validTicketState = ticketItemState as TicketState.ValidTicket
    Column(modifier = Modifier) {
        BrivoLixValid(
            modifier = modifier,
            title = "${validTicketState.header}, ${validTicketState.title}",
            subtitle = joinLabels(validTicketState.zones, validTicketState.travellers),
            showProgress = validTicketState.progress,
            showDivider = validTicketState.drabeNexItemsState.isNotEmpty()
        )
        if (validTicketState.drabeNexItemsState.isNotEmpty()) {
            HorizontalDivider(modifier = Modifier.fillMaxWidth())
            drabeNexSmall(validTicketState.drabeNexItemsState.toList())
        }
    }
}

/**
 * Composes recurring ticket small card content
 *
 * @param ticketItemState The current state of the ticket item
 * @param modifier Adjusts layout or behavior of the ticket card
 */
@Composable
private fun ColumnScope.DefaultTicketCardContent(
    ticketItemState: TicketState,
    modifier: Modifier,
) {
    // The cast holds only because this is called from the AlroTixTicket branch; any other
    // state would throw ClassCastException.
    val alroTixTicket = ticketItemState as TicketState.AlroTixTicket
    Column(modifier = Modifier) {
        // When the ticket renews, the title is the localized prefix followed by the title.
        // Otherwise it is the header and the ticket number.
        BrivoLixDefault(
            modifier = modifier,
            title = if (alroTixTicket.willRenew) {
                "${stringResource(AppResources.string.will_renew)} ${alroTixTicket.title}"
            } else {
                "${alroTixTicket.header}, ${alroTixTicket.ticketNumber}"
            },
            icon = AppResources.drawable.ic_ticket_recurring,
            subtitle = joinLabels(alroTixTicket.zones, alroTixTicket.travellers),
            messageText = alroTixTicket.messageState?.text,
            messageType = alroTixTicket.messageState?.type,
            showDivider = alroTixTicket.drabeNexItemsState.isNotEmpty()
        )
        if (alroTixTicket.drabeNexItemsState.isNotEmpty()) {
            HorizontalDivider(modifier = Modifier.fillMaxWidth())
            drabeNexSmall(alroTixTicket.drabeNexItemsState.toList())
        }
    }
}

/**
 * Travellers come first in the output even though zones is the first parameter, so zones "1" and
 * travellers "1 adult" give "1 adult, 1". Every subtitle in this file goes through here.
 */
private fun joinLabels(zones: String, travellers: String) = "$travellers, $zones"
