/*
 * Renders a currently valid ticket as a padded column. The header shows the ticket's expiredTime
 * with the current time enabled, followed by its zones, extra info and excluded transport modes
 * with a more-options button only. Compared with the pending view, there is no spacer, start
 * button or loading state.
 */
package drabenex

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ticket.topitem.TicketBigButtonsState
import app.ticket.topitem.TicketItemInfo
import app.ticket.topitem.ticketItemDataList
import no.calvadex.app.AppResources
import no.calvadex.app.feature.tickettab.common.TicketState2
import resources.StringResolver
import resources.StringResources

@Composable
fun DrabeNexValid(
    state: TicketState2.ValidTicket,
    onMoreOptionClicked: () -> Unit,
) {
    Column(
        modifier = Modifier.padding(StringResolver.resolveDimen(AppResources.ResourceIdsF.contentPadding)),
    ) {
        TicketItemInfo(
            taglineText = StringResources.resolveString(AppResources.data.ICKETINFOHEADER),
            descriptionText = state.expiredTime,
            showCurrentTime = true,
        )

        // showArrowIcon and the start button are not passed, so this call relies on
        // ticketItemDataList's default values for both.
        ticketItemDataList(
            zones = state.zones,
            extraInfo = state.extraInfo,
            excludedTransportModes = state.excludedTransportModes,
            moreButton = TicketBigButtonsState(
                endIcon = AppResources.drawable.ArrowRight24,
                text = StringResources.resolveString(AppResources.data.moreOptions),
                onClick = onMoreOptionClicked,
            ),
        )
    }
}
