package no.calvadex.app.feature.tickettab.ticketdetails

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource

import no.calvadex.app.R
import no.calvadex.app.feature.tickettab.common.TicketState

import no.renbeto.ds.themes.TetTheme

import app.ticketdetails.DrabeNexItemDetails

import rendanix.PickupTicket
import no.calvadex.app.feature.tickettab.common.AlroTixTicket
import rendanix.pendingRendaNix
import rendanix.rendaNix
import rendanix.rendaNixError
import rendanix.rendaNixValid
import rendanix.RendaNixExpired
import rendanix.RendaNixLoading

/**
 * Draws the details card for one ticket state. Each TicketState branch picks its own layout, and
 * all of them share one padding modifier.
 */
@Composable
internal fun RendaNix(
    state: TicketState,
    modifier: Modifier = Modifier,
) {
    // The corner radius reuses ticket_details_spacing, so the corners follow the side padding if
    // that dimension changes.
    Column(
        modifier =
            modifier
                .fillMaxHeight()
                .background(
                    color = TetTheme.colors.background.primary,
                    shape = RoundedCornerShape(dimensionResource(R.dimen.ticket_details_spacing)),
                ),
    ) {
        // Expired and pickup tickets use the regular spacing at the bottom, all others the dedicated bottom spacing
        val contentModifier =
            Modifier.padding(
                start = dimensionResource(R.dimen.ticket_details_spacing),
                top = dimensionResource(R.dimen.ticket_details_spacing_top),
                end = dimensionResource(R.dimen.ticket_details_spacing),
                bottom =
                    when (state) {
                        is TicketState.ExpiredTicket,
                        is TicketState.PickupTicket,
                        -> dimensionResource(R.dimen.ticket_details_spacing)
                        else -> dimensionResource(R.dimen.ticket_details_spacing_bottom)
                    },
            )
        // This covers every TicketState branch. A new state has to be added here and to the
        // bottom-padding choice above.
        when (state) {
            is TicketState.NoTicket -> rendaNixError(modifier = contentModifier)
            is TicketState.ValidTicket -> {
                // The inner Column stacks the supplementary details under the main ticket details.
                Column {
                    rendaNixValid(
                        title = state.title,
                        zones = state.zones,
                        travellers = state.travellers,
                        activeSince = state.expirationDateAsDate,
                        header = state.header,
                        ticketDiscount = state.discount,
                        progress = state.progress,
                        excludeTransportModes = state.excludedTransportModes,
                        replacementTicketId = state.runningTicket,
                        ticketNumber = state.ticketNumber,
                        extraInfo = state.extraInfo,
                        modifier = contentModifier,
                    )
                    if (state.hasSupplementaryItems) {
                        // contentModifier goes to both children, so each gets full padding. The
                        // gap between them is the bottom spacing plus the top spacing. The single
                        // supplementary state is wrapped in a one-element list.
                        DrabeNexItemDetails(listOf(state.drabeNexItemsState), contentModifier)
                    }
                }
            }

            is TicketState.PlaceholderTicket -> RendaNixLoading(modifier = contentModifier)
            is TicketState.NotActiveOnThisDeviceTicket -> {
                // This has the same two-part layout as a valid ticket, but with fields for a
                // ticket held on another device.
                Column {
                    rendaNix(
                        title = state.jsonTitleOrNull(),
                        zones = state.zones,
                        ticketAccountId = state.ticketAccountId,
                        ticketNumber = state.ticketNumber,
                        extraInfo = state.extraInfo,
                        activeSince = state.expirationTimeAsDate,
                        expired = state.time,
                        travellers = state.travellers,
                        ticketType = state.ticketType,
                        modifier = contentModifier,
                    )
                    // The supplementary block shows only when the state reports items, and it gets
                    // the same padding as the main details.
                    if (state.hasSupplementaryItems) {
                        DrabeNexItemDetails(listOf(state.drabeNexItemsState), contentModifier)
                    }
                }
            }

            is TicketState.PendingTicket -> {
                // Pending tickets show no supplementary items, so no inner Column is needed.
                pendingRendaNix(
                    modifier = contentModifier,
                    ticketName = state.startTime,
                    zones = state.zones,
                    travellers = state.travellers,
                    ticketType = state.ticketType,
                    ticketDiscount = state.discountValue,
                    ticketNumber = state.ticketNumber,
                    excludedTransportModes = state.excludedTransportModes,
                    startTimeAsDate = state.startTimeAsDate,
                    extraInfo = state.extraInfo,
                )
            }

            is TicketState.PickupTicket ->
                PickupTicket(
                    name = state.title,
                    zones = state.zones,
                    travellers = state.travellers,
                    pickupCode = state.pickupCode,
                    pickupCodeAsDate = state.ticketType,
                    based = state.excludedTransportModes,
                    message = state.message,
                    extraInfo = state.extraInfo,
                    modifier = contentModifier,
                )

            is TicketState.ExpiredTicket ->
                RendaNixExpired(
                    title = stringResource(R.string.title_expired_ticket),
                    zones = state.zones,
                    travellers = state.travellers,
                    excludeTransportModes = state.excludedTransportModesStr,
                    ticketType = state.ticketTypeText,
                    extraInfo = state.extraInfo,
                    message = state.messageText,
                    modifier = contentModifier,
                )

            is TicketState.AlroTixTicket -> {
                // Recurring-sale tickets use the same main-plus-supplementary layout as valid
                // tickets.
                Column {
                    AlroTixTicket(
                        header = state.header,
                        zones = state.zones,
                        travellers = state.travellers,
                        refreshDate = state.refreshDate,
                        progress = state.progress,
                        endDate = state.endDateTimeTextValue,
                        excludeTransportModes = state.excludedTransportModes,
                        title = state.title,
                        ticketNumber = state.ticketNumber,
                        extraInfo = state.extraInfo,
                        modifier = contentModifier,
                    )
                    if (state.hasSupplementaryItems) {
                        DrabeNexItemDetails(listOf(state.drabeNexItemsState), contentModifier)
                    }
                }
            }

            // Unavailable tickets draw nothing inside the card, but the outer Column still fills
            // the height with the background.
            TicketState.UnavailableTicket -> {}
        }
    }
}
