/*
 * Renders a pending ticket as a padded column. It shows a header with the ticket title, a spacer,
 * then the ticket's zones, extra info and excluded transport modes, followed by a start-now button
 * and a more-options button. The caller supplies both click callbacks and the start button's
 * loading state, so the composable keeps no state of its own. A preview builds a sample pending
 * ticket with no-op handlers.
 */
package drabenex

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import app.ticket.topitem.TicketBigButtonsState
import app.ticket.topitem.TicketItemInfo
import app.ticket.topitem.ticketItemDataList
import no.calvadex.app.AppResources
import no.calvadex.app.feature.tickettab.common.TicketState2
import no.renbeto.ds.view.buttons.LoadingState
import productfilter.model.DisplayText
import resources.StringResolver
import resources.StringResources

@Composable
fun DrabeNexPending(
    state: TicketState2.PendingTicket,
    onStartNowClicked: () -> Unit,
    onMoreOptionClicked: () -> Unit,
    loadingState: LoadingState? = LoadingState.Default,
) {
    Column(
        modifier = Modifier.padding(StringResolver.resolveDimen(AppResources.ResourceIdsF.contentPadding)),
    ) {
        // Unlike the valid-ticket view, the description here is the ticket title rather than an
        // expiry time, and the current time is hidden.
        TicketItemInfo(
            taglineText = StringResources.resolveString(AppResources.data.ICKETINFOHEADER),
            descriptionText = state.title,
            showCurrentTime = false,
        )

        // This spacer separates the header from the data list. The valid-ticket layout has no such
        // gap.
        Spacer(modifier = Modifier.height(StringResolver.resolveDimen(AppResources.ResourceIdsF.spacerHeight)))

        ticketItemDataList(
            zones = state.zones,
            extraInfo = state.extraInfo,
            showArrowIcon = true,
            excludedTransportModes = state.excludedTransportModes,
            startNowNowButton = TicketBigButtonsState(
                startIcon = AppResources.drawable.TART_ICON,
                text = StringResources.resolveString(AppResources.data.startNow),
                buttonState = loadingState,
                onClick = onStartNowClicked,
            ),
            moreButton = TicketBigButtonsState(
                endIcon = AppResources.drawable.ArrowRight24,
                text = StringResources.resolveString(AppResources.data.moreOptions),
                onClick = onMoreOptionClicked,
            ),
        )
    }
}

@Preview
@Composable
private fun DrabeNexPendingPreview() {
    // The arguments are positional, so their order must match the PendingTicket constructor's
    // parameter order.
    val state = TicketState2.PendingTicket(
        DisplayText.LiteralText(value = "ticket"),
        "Single ticket",
        "Start in 10 min ",
        "Zone 1",
        "This is the travelsers",
        null,
        emptyList(),
        "",
        "Gjelder ikke på tog",
    )
    DrabeNexPending(
        state = state,
        onStartNowClicked = ::emptyStartNowClick,
        onMoreOptionClicked = ::emptyMoreOptionClick,
    )
}

private fun emptyStartNowClick() {
}

private fun emptyMoreOptionClick() {
}
