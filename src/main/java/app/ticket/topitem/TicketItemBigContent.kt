/*
 * Renders the body of the large ticket card by choosing one sub-composable for the current
 * TicketState and passing it that state's fields, one shared padding modifier and the caller's two
 * callbacks. The caller's modifier sizes only the outer Column. The Column holds whichever item
 * the state selects. Every branch gets the same contentModifier, so all ticket kinds share the
 * same insets. loadingState reaches only the pending item, and hasSupplementaryItems reaches only
 * the not-active, valid and AlroTix items.
 */
package app.ticket.topitem

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import no.calvadex.app.AppResources
import no.calvadex.app.feature.tickettab.common.TicketState
import no.renbeto.ds.view.buttons.LoadingState
import valdaza.ticketItemBigError
import valdaza.ticketItemBigNoTicket
import valdaza.ticketItemBigTicketPlan
import valdaza.notActiveOnThisDevice
import valdaza.RenderPendingTicketItem
import valdaza.RenderPickupTicketItem
import valdaza.TicketItemBigValid

/**
 * Both callbacks default to no-ops, so callers showing states without buttons can leave them out.
 * Their meaning depends on the state, so a caller must know which state is shown before deciding
 * what each lambda does. Pending swaps the two callbacks, and other branches keep their order.
 * loadingState defaults to LoadingState.Default and matters only when state is PendingTicket.
 * Other branches ignore it, so changing it for them has no visible effect. hasSupplementaryItems
 * defaults to false, which hides the deviation on the valid and AlroTix items.
 */
@Composable
fun TicketItemBigContent(
    state: TicketState,
    modifier: Modifier = Modifier,
    hasSupplementaryItems: Boolean = false,
    loadingState: LoadingState = LoadingState.Default,
    primaryAction: () -> Unit = {},
    secondaryAction: () -> Unit = {},
) {
    // fillMaxWidth is chained after the caller's modifier, so any size or padding the caller sets
    // is applied first, and the Column still takes the full width left inside it. Top and Start
    // alignment pin the chosen item to the upper-left corner when the Column is given more room
    // than the item needs.
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // This chain starts from a fresh Modifier rather than from the modifier parameter, so the
        // caller's modifier is applied once, on the Column, and never again on the child. Moving
        // the caller's modifier here would apply its size or padding twice. The first padding call
        // sets only top and bottom, and the second sets only left and right, so no side gets two
        // values. The top inset comes from contentTopPadding, while bottom, left and right all
        // come from contentPadding. Changing contentPadding therefore moves three sides together,
        // and the top can only be tuned through its own resource.
        val contentModifier =
            Modifier
                .padding(
                    top = dimensionResource(AppResources.ResourceIdsF.contentTopPadding),
                    bottom = dimensionResource(AppResources.ResourceIdsF.contentPadding),
                ).padding(horizontal = dimensionResource(AppResources.ResourceIdsF.contentPadding))

        // The when must cover every TicketState subtype. For PendingTicket the callbacks are
        // passed crosswise: this function's secondaryAction becomes the item's primaryAction and
        // its primaryAction becomes the item's secondaryAction. Other branches pass them straight
        // through. ValidTicket and AlroTixTicket use only secondaryAction, as the deviation
        // press, and hasSupplementaryItems decides whether the deviation shows. PickupTicket maps
        // primaryAction to start-now and secondaryAction to debug info. PlaceholderTicket calls
        // ticketItemBigNoTicket with true, while ExpiredTicket and UnavailableTicket share it with
        // false. NoTicket shows the error item.
        when (state) {
            is TicketState.PendingTicket ->
                RenderPendingTicketItem(
                    modifier = contentModifier,
                    startTime = state.startTime,
                    ticketType = state.ticketType,
                    zones = state.zones,
                    travellers = state.travellers,
                    discountValue = state.discountValue,
                    extraInfo = state.extraInfo,
                    excludedTransportModesText = state.excludedTransportModes,
                    loadingState = loadingState,
                    showStartNowButton = state.showStartNowButton,
                    primaryAction = secondaryAction,
                    secondaryAction = primaryAction,
                )
            is TicketState.NotActiveOnThisDeviceTicket ->
                notActiveOnThisDevice(
                    time = state.time,
                    zones = state.zones,
                    ticketType = state.ticketType,
                    travellers = state.travellers,
                    extraInfo = state.extraInfo,
                    excludedTransportModesText = state.excludedTransportModesText,
                    hasSupplementaryItems = hasSupplementaryItems,
                    primaryAction = primaryAction,
                    secondaryAction = secondaryAction,
                    modifier = contentModifier,
                )
            is TicketState.ValidTicket ->
                TicketItemBigValid(
                    statusText = state.title,
                    header = state.header,
                    zones = state.zones,
                    travellers = state.travellers,
                    discount = state.discount,
                    runningTicket = state.runningTicket,
                    excludedTransportModesText =
                        state.excludedTransportModes,
                    extraInfo = state.extraInfo,
                    showDeviation = hasSupplementaryItems,
                    deviationPressed = secondaryAction,
                    modifier = contentModifier,
                )
            is TicketState.PlaceholderTicket -> ticketItemBigNoTicket(
                true,
                contentModifier,
            )
            is TicketState.NoTicket -> ticketItemBigError(contentModifier)
            is TicketState.AlroTixTicket -> ticketItemBigTicketPlan(
                header = state.header,
                statusText = state.title,
                zones = state.zones,
                travellers = state.travellers,
                refreshDate = state.refreshDate,
                excludedTransportModesText = state.excludedTransportModes,
                extraInfo = state.extraInfo,
                showDeviation = hasSupplementaryItems,
                deviationPressed = secondaryAction,
                modifier = contentModifier,
            )

            is TicketState.ExpiredTicket ->
                ticketItemBigNoTicket(
                    false,
                    contentModifier,
                )

            is TicketState.UnavailableTicket ->
                ticketItemBigNoTicket(
                    false,
                    contentModifier,
                )

            is TicketState.PickupTicket ->
                RenderPickupTicketItem(
                    title = state.title,
                    zones = state.zones,
                    ticketType = state.ticketType,
                    travellers = state.travellers,
                    pickupCode = state.pickupCode,
                    message = state.message,
                    extraInfo = state.extraInfo,
                    excludedTransportModes = state.excludedTransportModes,
                    startNowPressed = primaryAction,
                    debugInfoPressed = secondaryAction,
                    modifier = contentModifier,
                )
        }
    }
}
