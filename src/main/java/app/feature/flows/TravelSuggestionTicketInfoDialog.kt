/*
 * Shows a modal dialog with a centred title, a wrapping row of transport badges for the given
 * legs, a message and a full-width button. The dialog window's dismiss request and the button both
 * call the same onDismissRequest, so the caller decides when the dialog goes away. The content
 * column scrolls vertically, so a long badge list cannot push the button out of reach. The
 * previews pass fixed lists mixing leg types and line-number lengths, with empty callbacks.
 */
package app.feature.flows

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.ui.window.Dialog
import no.calvadex.app.R
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.buttons.PrimaryButton
import no.renbeto.ds.view.text.TetText
import no.renbeto.ds.view.trip.PuckContent
import no.renbeto.ds.view.trip.TransportBadge
import preview.TetPreview
import tooling.ComponentPreview

@Composable
fun TravelSuggestionTicketInfoDialog(unsupportedLegs: List<PuckContent>, onDismissRequest: () -> Unit) {
    // Dialog does not hide itself: a back press or outside tap only calls onDismissRequest, and
    // the dialog stays shown while the caller keeps composing it.
    Dialog(onDismissRequest = onDismissRequest) {
        // The Box draws the rounded surface, and the padding sits on the inner Column, so the
        // content is inset inside that shape.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    color = TetTheme.colors.background().surface(),
                    shape = RoundedCornerShape(dimensionResource(R.dimen.dialog_corner_radius)),
                ),
        ) {
            // Padding comes before verticalScroll, so the inset stays fixed while the content
            // inside it scrolls.
            Column(
                modifier = Modifier
                    .padding(dimensionResource(R.dimen.dialog_content_padding))
                    .fillMaxWidth()
                    .verticalScroll(state = rememberScrollState()),
            ) {
                TetText(
                    text = stringResource(R.string.ticket_info_dialog_title),
                    modifier = Modifier.fillMaxWidth(),
                    style = TetTheme.typography.title(),
                    textAlign = TextAlign.Center,
                    isHeading = true,
                )
                Spacer(modifier = Modifier.height(dimensionResource(R.dimen.dialog_section_spacing)))
                // Badges that do not fit on one line wrap onto further rows; for example, four
                // wide badges that overflow the width continue on a second row, separated by the
                // vertical spacing.
                FlowRow(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.dialog_corner_radius)),
                ) {
                    // Adds one badge per leg, in list order. An empty list gives an empty row, so
                    // the two spacers sit next to each other.
                    unsupportedLegs.forEach { puck ->
                        Box(
                            modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.badge_horizontal_padding)),
                        ) {
                            // Passes TextOverflow.Visible so longer line names, such as "1111" in
                            // the previews, are not asked to truncate.
                            TransportBadge(puck = puck, overflow = TextOverflow.Visible)
                        }
                    }
                }
                Spacer(modifier = Modifier.height(dimensionResource(R.dimen.dialog_section_spacing)))
                TetText(
                    text = stringResource(R.string.ticket_info_dialog_message),
                    style = TetTheme.typography.body(),
                )
                Spacer(modifier = Modifier.height(dimensionResource(R.dimen.dialog_section_spacing)))
                // Because this reuses onDismissRequest, pressing the button has the same effect
                // for the caller as dismissing the dialog window.
                PrimaryButton(
                    text = stringResource(R.string.ticket_info_dialog_dismiss),
                    onClick = onDismissRequest,
                    modifier = Modifier.fillMaxWidth(),
                )
            }
        }
    }
}

@TetPreview
@Composable
private fun TravelSuggestionTicketInfoDialogPreview() = TetTheme {
    TravelSuggestionTicketInfoDialog(
        listOf(
            PuckContent.Bus("1"),
            PuckContent.Tram("2"),
            PuckContent.Metro("3"),
            PuckContent.AirportBus("4"),
        ),
        {},
    )
}

@Composable
@ComponentPreview
private fun TravelSuggestionTicketInfoDialogShortNamesPreview() = TetTheme {
    TravelSuggestionTicketInfoDialog(listOf(PuckContent.Bus("400"), PuckContent.Metro("22"), PuckContent.Tram("13")), {})
}

@Composable
@ComponentPreview
private fun TravelSuggestionTicketInfoDialogMixsPreview() = TetTheme {
    TravelSuggestionTicketInfoDialog(
        listOf(PuckContent.Bus("1111"), PuckContent.AirportBus("22"), PuckContent.LongDistanceBus("333")),
        {},
    )
}
