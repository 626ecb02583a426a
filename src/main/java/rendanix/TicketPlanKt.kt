/*
 * Draws a ticket plan card: a vertical progress bar on the left and, beside it, a column with the
 * title, the ticket type as a heading and a TicketItemDataList of details. The row takes its
 * minimum intrinsic height, which lets the bar stretch to the column's height. The ticket type
 * heading gets a spoken description that describeSemantics builds from a string resource label.
 * Two previews render the card with the same sample values.
 */
package rendanix

import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import app.ticket.topitem.TicketItemDataList
import no.calvadex.app.R
import no.calvadex.app.feature.tickettab.common.TicketExtraInfoField
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.badgesindicators.TicketProgressbar
import no.renbeto.ds.view.text.TetText

@Preview
@Composable
private fun TicketPlan2Preview() {
    TetTheme {
        // The arguments are positional, so they must follow TicketPlan's parameter order: status
        // is "Status", progressValue is 0.75f, price is "Price", and so on down to an empty extra
        // info list.
        TicketPlan("Ticket Title", "Zones", "Travellers", "Status", 0.75f, "Price","Valid period", "Ticket type", "Expire", emptyList())
    }
}

@Composable
fun TicketPlan (
    title: String,
    zones: String,
    travellers: String,
    status: String?,
    progressValue: Float,
    price: String?,
    validPeriod: String?,
    ticketType: String,
    expire: String?,
    extraInfoFields: List<TicketExtraInfoField>,
    modifier: Modifier = Modifier
) {
    // The label is read here rather than inside the semantics block, because stringResource is a
    // composable call and the semantics lambda is not composable.
    val ticketTypeLabel = stringResource(R.string.ticket_type_label)
    // IntrinsicSize.Min sizes the row to its children's minimum intrinsic height, which gives
    // fillMaxHeight on the progress bar a bounded height to fill.
    Row(
        modifier = modifier.height(IntrinsicSize.Min),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        TicketProgressbar(
            modifier = Modifier.fillMaxHeight(),
            progress = progressValue
        )
        Spacer(modifier = Modifier.width(dimensionResource(R.dimen.axisX_1_0)))
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            TetText(text = title)
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.axisY_2_0)))
            TetText(
                modifier = Modifier
                    .fillMaxWidth()
                    .semantics {
                        describeSemantics(ticketTypeLabel, ticketType, this)
                    },
                text = ticketType,
                style = TetTheme.typography.heading
            )
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.axisY_1_5)))

            // Fields are reused under other names: price fills ticketCode, expire fills endDate,
            // status fills renewalDate and validPeriod fills restriction. The nullable ones are
            // passed through as given.
            TicketItemDataList(
                zones = zones,
                ticketCode = price,
                endDate = expire,
                passengerTypes = travellers,
                renewalDate = status,
                restriction = validPeriod,
                showMessage = false,
                extraInfo = extraInfoFields,
            )
        }
    }
}

// Lets accessibility services read the ticket type together with its label.
private fun describeSemantics(wrapSemanticsKey: String, wrapSemanticsValue: String, receiver: SemanticsPropertyReceiver) {
    // With a label of "Type" and a value of "Single ticket", the description reads "Type, Single
    // ticket".
    receiver.contentDescription = "$wrapSemanticsKey, $wrapSemanticsValue"
}

@Preview
@Composable
private fun TicketPlanPreview() {
    TetTheme {
        // Uses the same sample values as TicketPlan2Preview.
        TicketPlan("Ticket Title", "Zones", "Travellers", "Status", 0.75f, "Price","Valid period", "Ticket type", "Expire", emptyList())
    }
}
