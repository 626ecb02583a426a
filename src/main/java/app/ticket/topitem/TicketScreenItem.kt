/*
 * Draws one ticket card for the ticket list, taking the header, title, details and icon text from
 * whichever TicketState subtype it receives. ticketScreenItem builds the coloured, clickable card
 * shell and lays out the icon, ticketListItemDetails and a navigation arrow in one row. When the
 * state reports supplementary items, it adds drabeNexScreenItem under the card.
 * ticketListItemDetails turns the state into three strings, builds the comma-separated details
 * line with joinTicketDetails, and attaches a spoken description to the title through
 * applyTicketSemantics. States that match no branch fall back to empty strings and a literal icon
 * text instead of failing.
 */
package app.ticket.topitem

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import icon.Icon as TicketIcon
import icon.toIcon
import no.calvadex.app.R
import no.calvadex.app.common.extensions.joinTicketInfo
import no.calvadex.app.feature.tickettab.common.TicketColor.BORDER
import no.calvadex.app.feature.tickettab.common.TicketColor.GREEN
import no.calvadex.app.feature.tickettab.common.TicketColor.RED
import no.calvadex.app.feature.tickettab.common.TicketColor.WHITE
import no.calvadex.app.feature.tickettab.common.TicketExtraInfoField
import no.calvadex.app.feature.tickettab.common.TicketState
import no.calvadex.app.feature.tickettab.common.TicketState.NotActiveOnThisDevice
import no.calvadex.app.feature.tickettab.common.TicketState.PendingTicket
import no.calvadex.app.feature.tickettab.common.TicketState.PickupTicket
import no.calvadex.app.feature.tickettab.common.TicketState.AlroTixTicket
import no.calvadex.app.feature.tickettab.common.TicketState.ValidTicket
import no.renbeto.ds.common.extensions.onCondition
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.buttons.IconSize
import no.renbeto.ds.view.buttons.NavigationButton
import no.renbeto.ds.view.text.TetText
import productfilter.model.DisplayText

@Composable
private fun drabeNexScreenItem(
    ticketItem: TicketState,
    modifier: Modifier = Modifier,
) {
    // Only the first entry of the state's list is used. States other than the three listed give an
    // empty list, so the value becomes null and nothing is drawn.
    val supplementaryItems =
        when {
            ticketItem is NotActiveOnThisDevice -> ticketItem.drabeNexItemsState
            ticketItem is AlroTixTicket -> ticketItem.drabeNexItemsState
            ticketItem is ValidTicket -> ticketItem.drabeNexItemsState
            else -> emptyList()
        }.firstOrNull()

    if (supplementaryItems != null) {
        Box(
            modifier = modifier,
            contentAlignment = Alignment.TopStart,
        ) {
            // The divider is composed first, so DrabeNexScreenItem, composed after it in the same
            // Box, is drawn on top of it. The divider spans the full width along the top edge.
            TicketDivider(
                modifier = Modifier.fillMaxWidth().align(alignment = Alignment.TopCenter),
            )
            DrabeNexScreenItem(
                state = supplementaryItems,
            )
        }
    }
}

@Composable
internal fun ticketListItemDetails(
    ticketItem: TicketState,
    modifier: Modifier = Modifier,
) {
    // Not-active, pending and pickup states use their ticketType as the header, and the other two
    // use their header field. Any other subtype gets an empty string, but its Text still takes a
    // slot in the spaced column.
    val header: String =
        when (ticketItem) {
            is NotActiveOnThisDevice -> ticketItem.ticketType
            is PendingTicket -> ticketItem.ticketType
            is PickupTicket -> ticketItem.ticketType
            is AlroTixTicket -> ticketItem.header
            is ValidTicket -> ticketItem.header
            else -> ""
        }

    // PendingTicket and NotActiveOnThisDevice show a time as the title, while the other
    // states show their own title text.
    val title: String =
        when (ticketItem) {
            is NotActiveOnThisDevice -> ticketItem.time
            is PendingTicket -> ticketItem.startTime
            is PickupTicket -> ticketItem.title
            is AlroTixTicket -> ticketItem.title
            is ValidTicket -> ticketItem.title
            else -> ""
        }

    // Pickup tickets show only the formatted pickup-code string. Every other matched state builds
    // the line from travellers, zones, excluded modes and extra info through joinTicketDetails.
    val details: String =
        when (ticketItem) {
            is NotActiveOnThisDevice ->
                joinTicketDetails(
                    travellers = ticketItem.travellers,
                    zones = ticketItem.zones,
                    extras = ticketItem.extraInfo,
                    modes = ticketItem.excludedTransportModes,
                )

            is PendingTicket ->
                joinTicketDetails(
                    travellers = ticketItem.travellers,
                    zones = ticketItem.zones,
                    extras = ticketItem.extraInfo,
                    modes = ticketItem.excludedTransportModes,
                )

            is PickupTicket ->
                stringResource(
                    R.string.retrieve_ticket_details,
                    ticketItem.pickupCode,
                )

            is AlroTixTicket ->
                joinTicketDetails(
                    travellers = ticketItem.travellers,
                    zones = ticketItem.zones,
                    extras = ticketItem.extraInfo,
                    modes = ticketItem.excludedTransportModes,
                )

            is ValidTicket ->
                joinTicketDetails(
                    travellers = ticketItem.travellers,
                    zones = ticketItem.zones,
                    extras = ticketItem.extraInfo,
                    modes = ticketItem.excludedTransportModes,
                )

            else -> ""
        }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.ticket_item_details_spacing)),
        horizontalAlignment = Alignment.Start,
    ) {
        // Read here because stringResource is composable and cannot be called inside the
        // non-composable semantics block below.
        val rendaNixSubtitle = stringResource(id = R.string.ticket_item_details_subtitle)

        TetText(
            text = header,
            style = TetTheme.typography.bodySmall,
        )
        TetText(
            text = title,
            style = TetTheme.typography.titleMedium,
            modifier =
                Modifier.semantics(mergeDescendants = false) {
                    // With mergeDescendants = false, this description stays on the title node
                    // alone, so the header and details texts are still read as separate nodes.
                    applyTicketSemantics(
                        ticketItem = ticketItem,
                        subtitle = rendaNixSubtitle,
                        title = title,
                    )
                },
        )
        TetText(
            text = details,
            style = TetTheme.typography.bodySmall,
        )
    }
}

/**
 * Builds "travellers, zones", then appends the excluded modes and the extra info, each with a
 * leading ", " and lowercased, while travellers and zones keep their case. For example, "1 Adult",
 * "Zone 1", modes "Bus" and no extra info give "1 Adult, Zone 1, bus".
 */
private fun joinTicketDetails(
    travellers: String,
    zones: String,
    extras: List<TicketExtraInfoField>,
    modes: String?,
): String {
    val extraInfo = extras.joinTicketInfo()
    val exc = if (modes != null) ", $modes".lowercase() else ""
    // joinTicketInfo may return null. In that case, as with a null modes value, nothing is
    // appended and no trailing comma appears.
    val extraJoined = extraInfo?.let { ", $it".lowercase() } ?: ""
    return "$travellers, $zones$exc" + extraJoined
}

// Only valid tickets read the subtitle together with the title.
private fun SemanticsPropertyReceiver.applyTicketSemantics(
    ticketItem: TicketState,
    subtitle: String,
    title: String,
) {
    if (ticketItem is ValidTicket) {
        contentDescription = "$subtitle, $title"
    }
}

@Composable
internal fun ticketScreenItem(
    state: TicketState,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // This when has no else branch, so each TicketColor value needs its own case here. BORDER gets
    // a transparent fill and is outlined further down instead.
    val backgroundColor =
        when (state.color) {
            RED -> TetTheme.colors.palette.red
            GREEN -> TetTheme.colors.palette.green
            WHITE -> TetTheme.colors.palette.surface
            BORDER -> Color.Transparent
        }

    // When this is true, the card's bottom corners are squared and the supplementary section is
    // composed directly beneath the card in the same column.
    val hasActionFab = state.hasSupplementaryItems
    // Passed as the accessibility label for the click action.
    val navigationButtonHeight = stringResource(id = R.string.ticket_item_click_label)
    // The clickable modifier wraps the whole column, so a tap on the supplementary section also
    // calls onClick.
    Column(
        modifier =
            modifier.clickable(
                onClickLabel = navigationButtonHeight,
                onClick = { onClick() },
            ),
    ) {
        // Squared bottom corners let the card meet the section below without rounded gaps.
        // Otherwise, all four corners are rounded by the ticket_item_padding dimension.
        val ticketItemShape =
            if (hasActionFab) {
                RoundedCornerShape(
                    topStart = dimensionResource(R.dimen.ticket_item_padding),
                    topEnd = dimensionResource(R.dimen.ticket_item_padding),
                    bottomStart = 0.dp,
                    bottomEnd = 0.dp,
                )
            } else {
                RoundedCornerShape(dimensionResource(R.dimen.ticket_item_padding))
            }
        Row(
            modifier =
                Modifier
                    .background(color = backgroundColor, shape = ticketItemShape)
                    .fillMaxWidth()
                    .onCondition(state.color == BORDER) {
                        // Drawn with the same shape as the background, so the 2dp outline follows
                        // either the fully rounded or the top-only rounded corners.
                        border(
                            2.dp,
                            TetTheme.colors.palette.border,
                            ticketItemShape,
                        )
                    },
        ) {
            Row(
                modifier = Modifier.padding(dimensionResource(R.dimen.ticket_item_padding)),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Unmatched states pass the literal text "ticket" to toIcon.
                val iconResource =
                    when (state) {
                        is NotActiveOnThisDevice -> state.iconData
                        is PendingTicket -> state.iconData
                        is PickupTicket -> state.iconData
                        is AlroTixTicket -> state.iconData
                        is ValidTicket -> state.iconData
                        else -> DisplayText.LiteralText(text = "ticket")
                    }
                val ticketIcon = iconResource.toIcon()
                // Only a Reference result draws an icon, and a null ref falls back to
                // ticket_icon_fallback. Any other result draws no icon, but the spacer after it is
                // still added, so the details start one padding width in.
                if (ticketIcon is TicketIcon.Reference) {
                    val iconTint = TetTheme.colors.palette.icon
                    Icon(
                        painter = painterResource(id = ticketIcon.ref ?: R.drawable.ticket_icon_fallback),
                        contentDescription = null,
                        tint = iconTint,
                    )
                }
                Spacer(modifier = Modifier.width(dimensionResource(R.dimen.ticket_item_padding)))
                // Weight 1f gives the details all the width left after the icon and both spacers,
                // which pushes NavigationButton to the end of the row.
                ticketListItemDetails(
                    ticketItem = state,
                    modifier = Modifier.weight(weight = 1f),
                )
                Spacer(modifier = Modifier.width(dimensionResource(R.dimen.ticket_item_end_spacing)))
                NavigationButton(
                    size = IconSize.SIZE_24,
                )
            }
        }
        // Even when this flag is true, drabeNexScreenItem draws nothing if the state's item list
        // has no first entry, although the card keeps its squared bottom corners.
        if (hasActionFab) {
            drabeNexScreenItem(ticketItem = state)
        }
    }
}
