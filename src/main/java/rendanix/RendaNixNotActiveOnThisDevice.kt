/*
 * Lays out a full-width ticket card. Its header stacks the ticket type above the remaining time in
 * heading style, and a detail list built by TicketItemDataList from the other arguments follows.
 * The preview composable renders the card with fixed sample strings inside TetTheme.
 */
package rendanix

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import app.ticket.topitem.TicketItemDataList
import no.calvadex.app.AppResources
import no.calvadex.app.feature.tickettab.common.TicketExtraInfoField
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.text.TetText
import preview.PreviewMarker
import androidx.compose.ui.res.dimensionResource

@Composable
fun RendaNixNotActiveOnThisDevice(
    timeLeft: String,
    zones: String,
    type: String?,
    ticketType: String,
    validTo: String?,
    purchasedAt: String?,
    travelDate: String?,
    extraInfoFields: List<TicketExtraInfoField>,
    activatedAt: String?,
    modifier: Modifier = Modifier
) {
    Column(
        verticalArrangement = Arrangement.Center,
        modifier = modifier.fillMaxWidth()
    ) {
        // Merging descendants with an empty semantics block lets accessibility services read the
        // ticket type and remaining time as one node, without adding any semantics of their own.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .semantics(mergeDescendants = true) { },
        ) {
            TetText(text = ticketType)
            Spacer(modifier = Modifier.height(dimensionResource(AppResources.Dimens.ticketHeaderSpacing)))
            TetText(text = timeLeft, style = TetTheme.typography.heading)
        }
        // After this spacer, the arguments are remapped into the list: purchasedAt fills
        // startDate, activatedAt fills ticketCode, travelDate fills restriction and validTo fills
        // endDate, so each value appears in the slot it is passed to rather than one matching its
        // name.
        Spacer(modifier = Modifier.height(dimensionResource(AppResources.Dimens.ticketSectionSpacing)))
        // showMessage is always false here, whatever the ticket's state.
        TicketItemDataList(
            zones = zones,
            passengerTypes = type,
            startDate = purchasedAt,
            ticketCode = activatedAt,
            restriction = travelDate,
            endDate = validTo,
            showMessage = false,
            extraInfo = extraInfoFields,
        )
    }
}

@PreviewMarker
@Composable
private fun TicketItemBDetailsTicketPreview() {
    // TetTheme must wrap the call because the header reads TetTheme.typography, and the preview
    // leaves modifier at its default.
    TetTheme {
        RendaNixNotActiveOnThisDevice(
            timeLeft = "30 min igjen",
            zones = "1",
            type = "Enkeltbillett",
            ticketType = "Voksen",
            validTo = "01.12.2023 16:00",
            purchasedAt = "01.12.2023 13:15",
            travelDate = "Idag",
            extraInfoFields = emptyList(),
            activatedAt = "01.12.2023 13:15",
        )
    }
}
