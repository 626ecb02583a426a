/*
 * Lays out a pickup ticket card as a full-width column: the ticket type in plain text, then the
 * title in heading style, then a TicketItemDataList holding the remaining details. Callers pass
 * strings that are already formatted. The preview shows the card inside TetTheme with sample
 * values.
 */
package rendanix

import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import app.ticket.topitem.TicketItemDataList
import no.calvadex.app.R
import no.calvadex.app.feature.tickettab.common.TicketExtraInfoField
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.messages.MessageType
import no.renbeto.ds.view.text.TetText

/**
 * Renames fields for the shared list: travellers become passengerTypes, pickupCode becomes
 * ticketCode and zoneLimitations becomes restriction. Nullable zoneLimitations and receipt are
 * passed through unchanged, so a null reaches the list as null.
 */
@Composable
fun PickupTicket(
    title: String,
    zones: String,
    travellers: String,
    pickupCode: String,
    ticketType: String,
    zoneLimitations: String?,
    receipt: String?,
    extraInfoFields: List<TicketExtraInfoField>,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        TetText(text = ticketType)

        // The gaps come from dimension resources, so the spacing between type, title and list
        // follows the app's vertical spacing values.
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.axisY_2_0)))

        TetText(
            text = title,
            style = TetTheme.typography.heading
        )

        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.axisY_1_5)))

        // The receipt goes in as the list's message, with showMessage set to false and a warning
        // message type.
        TicketItemDataList(
            zones = zones,
            restriction = zoneLimitations,
            passengerTypes = travellers,
            ticketCode = pickupCode,
            message = receipt,
            showMessage = false,
            messageType = MessageType.WARNING,
            extraInfo = extraInfoFields
        )
    }
}

/**
 * Renders the card with sample strings and no extra info fields.
 */
@Preview
@Composable
private fun PickupTicketPreview() {
    TetTheme {
        PickupTicket(
            title = "Pickup Ticket Title",
            zones = "1,2",
            travellers = "2 adults, 1 child",
            pickupCode = "3456",
            ticketType = "Single ticket",
            zoneLimitations = "Mon-Fri,valid 1 hour",
            receipt = "Receipt info",
            extraInfoFields = emptyList()
        )
    }
}
