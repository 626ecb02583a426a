/*
 * Composable that shows an expired ticket as a full-width column: the ticket type text, then the
 * title in the theme's primary text colour, then a `TicketItemDataList` filled from the remaining
 * parameters. The gaps between these three parts come from dimension resources. A private preview
 * renders it with sample Norwegian data.
 */
package rendanix

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import no.calvadex.app.R
import no.calvadex.app.feature.tickettab.common.TicketExtraInfoField
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.messages.MessageType
import no.renbeto.ds.view.text.TetText
import preview.ThemePreviews
import androidx.compose.ui.res.dimensionResource
import app.ticket.topitem.TicketItemDataList

@Composable
fun RendaNixExpired(
    title: String,
    zones: String,
    travellers: String,
    validityText: String?,
    ticketTypeText: String,
    extraInfoFields: List<TicketExtraInfoField>,
    messageText: String,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier is extended with `fillMaxWidth`, not replaced, and the children are
    // centred vertically within the column.
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
    ) {
        TetText(
            text = ticketTypeText,
        )
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.spacing_after_ticket_type)))
        TetText(
            text = title,
            color = TetTheme.colors.text.primary,
        )
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.spacing_after_title)))
        // `validityText` may be null and goes through unchanged as `endDate`; `messageText` is
        // passed with `showMessage = false` and type INFO, and `extraInfoFields` may be empty.
        TicketItemDataList(
            zones = zones,
            passengerTypes = travellers,
            endDate = validityText,
            showMessage = false,
            message = messageText,
            extraInfo = extraInfoFields,
            messageType = MessageType.INFO,
        )
    }
}

/**
 * The preview shows a single zone, two adults and no extra info fields, wrapped in `TetTheme`,
 * whose colours the title reads.
 */
@ThemePreviews
@Composable
private fun RendaNixTicketPreview() {
    TetTheme {
        RendaNixExpired(
            title = "Billett utløpt",
            zones = "1 soner",
            travellers = "2 voksne",
            validityText = "Utløpt 12:31 31. des 2023",
            ticketTypeText = "Enkeltbillett",
            extraInfoFields = emptyList(),
            messageText = "Dugnadsbilletten er brukt",
        )
    }
}
