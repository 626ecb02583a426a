/*
 * Renders the detail card for one ticket: a full-height column with a rounded primary background
 * whose content is picked by the subtype of TicketState. A padding modifier is computed once from
 * dimension resources, with its bottom value depending on the state, and handed to whichever
 * detail composable the state selects. For valid, not-active-on-this-device and AlroTix tickets,
 * the card is followed by one DrabeNexItemDetails block per supplementary state when
 * hasSupplementaryItems is set. The other states render a single composable, and UnavailableTicket
 * renders nothing inside the background.
 */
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
import rendanix.TicketPlan
import rendanix.RendaNixPending
import rendanix.RendaNixNotActiveOnThisDevice
import rendanix.RendaNixError
import rendanix.RendaNixValid
import rendanix.RendaNixExpired
import rendanix.RendaNixLoading

/**
 * The caller's modifier applies only to the outer column. The content gets contentModifier, built
 * from a fresh Modifier, so padding from the caller does not reach the inner cards.
 */
@Composable
internal fun RendaNix(
    state: TicketState,
    modifier: Modifier = Modifier,
) {
    // fillMaxHeight comes before background, so the rounded background covers the full height. The
    // corner radius reuses ticket_details_spacing, the same value as the side padding.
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
        // Picks exactly one content branch per state, and every branch except UnavailableTicket
        // passes contentModifier. For example, a PendingTicket gets ticket_details_spacing_bottom
        // below its content, while an ExpiredTicket gets ticket_details_spacing.
        when (state) {
            is TicketState.NoTicket -> RendaNixError(modifier = contentModifier)
            is TicketState.ValidTicket -> {
                // Groups the card and its supplementary blocks into a single child of the outer
                // column, card first.
                Column {
                    // Gets the ticket_details_spacing_bottom value at the bottom, since
                    // ValidTicket falls into the else case of the padding choice.
                    RendaNixValid(
                        ticketType = state.title,
                        zones = state.zones,
                        passengerType = state.travellers,
                        validity = state.expirationDateAsDate,
                        time = state.header,
                        price = state.discount,
                        progress = state.progress,
                        name = state.excludedTransportModes,
                        status = state.runningTicket,
                        ticketNumber = state.ticketNumber,
                        extraAction = state.extraInfo,
                        modifier = contentModifier,
                    )
                    // When hasSupplementaryItems is false, nothing is drawn even if
                    // drabeNexItemsState has entries. When it is true and the list is empty,
                    // nothing is drawn either.
                    if (state.hasSupplementaryItems) {
                        // contentModifier goes to both children, so each gets full padding. The
                        // gap between them is the bottom spacing plus the top spacing. Each
                        // supplementary state gets its own block.
                        state.drabeNexItemsState.forEach { DrabeNexItemDetails(it, contentModifier) }
                    }
                }
            }

            is TicketState.PlaceholderTicket -> RendaNixLoading(modifier = contentModifier)
            is TicketState.NotActiveOnThisDevice -> {
                // Same layout as the valid branch, with the not-active card first and the
                // supplementary blocks below it.
                Column {
                    RendaNixNotActiveOnThisDevice(
                        type = state.travellers,
                        zones = state.zones,
                        purchasedAt = state.runningTicket,
                        activatedAt = state.ticketNumber,
                        extraInfoFields = state.extraInfo,
                        validTo = state.expirationTimeAsDate,
                        timeLeft = state.time,
                        travelDate = state.excludedTransportModes,
                        ticketType = state.ticketType,
                        modifier = contentModifier,
                    )
                    // Same gate as the valid branch, and each entry in drabeNexItemsState becomes
                    // one fully padded DrabeNexItemDetails.
                    if (state.hasSupplementaryItems) {
                        state.drabeNexItemsState.forEach { DrabeNexItemDetails(it, contentModifier) }
                    }
                }
            }

            is TicketState.PendingTicket -> {
                // Pending tickets render only the card, with no supplementary blocks, so no
                // wrapping column is used.
                RendaNixPending(
                    modifier = contentModifier,
                    timeUntilStart = state.startTime,
                    zones = state.zones,
                    type = state.travellers,
                    ticketType = state.ticketType,
                    price = state.discount,
                    validTo = state.ticketNumber,
                    validFrom = state.excludedTransportModes,
                    startTime = state.startTimeAsDate,
                    extraInfoFields = state.extraInfo,
                )
            }

            is TicketState.PickupTicket ->
                PickupTicket(
                    title = state.title,
                    zones = state.zones,
                    travellers = state.travellers,
                    pickupCode = state.pickupCode,
                    ticketType = state.ticketType,
                    zoneLimitations = state.excludedTransportModes,
                    receipt = state.message,
                    extraInfoFields = state.extraInfo,
                    modifier = contentModifier,
                )

            is TicketState.ExpiredTicket ->
                RendaNixExpired(
                    title = stringResource(R.string.title_expired_ticket),
                    zones = state.zones,
                    travellers = state.travellers,
                    validityText = state.expiredTime,
                    ticketTypeText = state.ticketTypeText,
                    extraInfoFields = state.extraInfo,
                    messageText = state.messageText,
                    modifier = contentModifier,
                )

            is TicketState.AlroTixTicket -> {
                // Follows the same card-then-supplementary pattern as valid and not-active
                // tickets, with TicketPlan as the card.
                Column {
                    TicketPlan(
                        ticketType = state.header,
                        zones = state.zones,
                        travellers = state.travellers,
                        status = state.refreshDate,
                        progressValue = state.progress,
                        expire = state.endDateTimeText,
                        validPeriod = state.excludedTransportModes,
                        title = state.title,
                        price = state.ticketNumber,
                        extraInfoFields = state.extraInfo,
                        modifier = contentModifier,
                    )
                    // Blocks appear top to bottom in the order drabeNexItemsState holds them.
                    if (state.hasSupplementaryItems) {
                        state.drabeNexItemsState.forEach { DrabeNexItemDetails(it, contentModifier) }
                    }
                }
            }

            // UnavailableTicket is matched as a single value rather than with is. The branch is
            // empty, so only the outer column's rounded background shows.
            TicketState.UnavailableTicket -> {}
        }
    }
}
