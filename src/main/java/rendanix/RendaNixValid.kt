package rendanix

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import app.ticket.topitem.TicketItemDataList
import no.calvadex.app.AppResources
import no.calvadex.app.feature.tickettab.common.TicketExtraInfoField
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.badgesindicators.TicketProgressbar
import no.renbeto.ds.view.text.TetText
import preview.ThemePreviews

/**
 * Model for displaying valid ticket
 *
 * @param time to present in the main box
 * @param zones to present in the list
 * @param name to present in the list
 * @param validity to present in the list
 * @param ticketNumber to present in the list
 * @param price to present in the list
 * @param ticketType of the ticket to display as header
 * @param passengerType to present in the list
 * @param status to present in the list
 * @param progress to show in the progress bar
 * @param extraAction contains additional info for the ticket in the list
 *
 */

@Composable
fun RendaNixValid(
    time: String,
    zones: String,
    name: String?,
    price: String?,
    ticketType: String,
    validity: String?,
    progress: Float,
    passengerType: String?,
    ticketNumber: String?,
    status: String?,
    extraAction: List<TicketExtraInfoField>,
    modifier: Modifier = Modifier,
) {
    // Resolved here because stringResource is composable and cannot be called inside the
    // non-composable semantics block below.
    val validFrom = stringResource(AppResources.StringIds.valid_from)

    // IntrinsicSize.Min gives the row its content's measured height, so the progress bar's
    // fillMaxHeight spans exactly the text column rather than an unbounded height.
    Row(modifier = modifier.height(IntrinsicSize.Min), verticalAlignment = Alignment.Top) {
        TicketProgressbar(progress = progress, modifier = Modifier.fillMaxHeight())

        Spacer(modifier = Modifier.width(dimensionResource(AppResources.ResourceIdsF.progress_spacing)))

        Column(modifier = Modifier.fillMaxWidth()) {
            TetText(
                text = ticketType,
            )

            Spacer(modifier = Modifier.height(dimensionResource(AppResources.ResourceIdsF.ticket_type_spacing)))

            // The content description replaces the visible text for screen readers, so the time is
            // announced with the valid-from label instead of on its own.
            TetText(
                text = time,
                modifier = Modifier.fillMaxWidth().semantics(properties = {
                    contentDescription = "$validFrom, $time"
                }),
                style = TetTheme.typography.bodyLarge,
            )
            Spacer(modifier = Modifier.height(dimensionResource(AppResources.ResourceIdsF.details_spacing)))
            // showMessage is always false here: the list is drawn without action buttons;
            // nullable fields and an empty extraAction list are passed on unchanged.
            TicketItemDataList(
                zones = zones,
                restriction = name,
                endDate = validity,
                ticketCode = ticketNumber,
                discount = price,
                startDate = status,
                passengerTypes = passengerType,
                showMessage = false,
                extraInfo = extraAction,
            )
        }
    }
}

@ThemePreviews
@Composable
private fun RendaNixTicketPreview() {
    TetTheme {
        // Every nullable field gets a placeholder and extraAction is left empty.
        RendaNixValid(
            time = "Time",
            zones = "Zones",
            name = "Name",
            price = "Price",
            validity = "Validity",
            passengerType = "PassengerType",
            ticketType = "TicketType",
            ticketNumber = "TicketNumber",
            progress = 0f,
            status = "status",
            extraAction = emptyList(),
        )
    }
}
