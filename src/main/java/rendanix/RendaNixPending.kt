/*
 * Lays out a full-width ticket card whose header shows the ticket type above the time until start
 * in heading style, followed by a TicketItemDataList with the remaining details. Unlike the card
 * in the other file, the outer Column sets no vertical arrangement, and price is passed to the
 * list as a discount.
 */
package rendanix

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

/**
 * Because modifier comes first and has a default, the other arguments must be passed by name, as
 * the preview does, or a positional first value would be taken as the modifier.
 */
@Composable
fun RendaNixPending(
    modifier: Modifier = Modifier,
    timeUntilStart: String,
    zones: String,
    type: String?,
    ticketType: String,
    price: String?,
    validFrom: String?,
    validTo: String?,
    startTime: String,
    extraInfoFields: List<TicketExtraInfoField>,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
    ) {
        // mergeDescendants turns the two header texts into a single accessibility node, so screen
        // readers announce the ticket type and the start time together.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .semantics(mergeDescendants = true) { },
        ) {
            TetText(text = ticketType)
            Spacer(modifier = Modifier.height(dimensionResource(AppResources.Dimens.ticketHeaderSpacing)))
            TetText(
                text = timeUntilStart,
                style = TetTheme.typography.heading,
            )
        }
        // price goes into the discount slot and validTo into ticketCode, and endDate is not passed
        // here at all.
        Spacer(modifier = Modifier.height(dimensionResource(AppResources.Dimens.ticketSectionSpacing)))
        // startTime fills the list's startDate slot and this function's validFrom fills
        // restriction, so the parameter names do not line up one to one.
        TicketItemDataList(
            zones = zones,
            passengerTypes = type,
            startDate = startTime,
            discount = price,
            restriction = validFrom,
            ticketCode = validTo,
            showMessage = false,
            extraInfo = extraInfoFields,
        )
    }
}

@PreviewMarker
@Composable
private fun RendaNixPendingPreview() {
    TetTheme {
        RendaNixPending(
            timeUntilStart = "Starter om 1 time",
            zones = "1, 2",
            type = "24 timer",
            ticketType = "Voksen",
            price = "125,-",
            validFrom = "01.02.24",
            validTo = "01.02.24",
            startTime = "14:35",
            extraInfoFields = emptyList(),
        )
    }
}
