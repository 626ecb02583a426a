/*
 * Shows the empty state when there are no tickets: an illustration above centered text, both
 * centered in a full-width box. For accessibility the box is one node whose description is the
 * same string as the visible text. A preview wraps it in TetTheme.
 */
package no.calvadex.app.feature.ticket.control.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import no.calvadex.app.AppResources
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.text.TetText

@Composable
fun TicketControlNoTickets(
    modifier: Modifier = Modifier,
) {
    // Read once and used both as the visible text and as the box's content description, so spoken
    // and shown text always match.
    val text = stringResource(AppResources.StringIds.ctaOversikt)
    Box(
        contentAlignment = Alignment.Center,
        modifier = modifier
            .fillMaxWidth()
            .clearAndSetSemantics {
                // clearAndSetSemantics drops the semantics of the image and TetText, so a screen
                // reader announces the box as one element with only this text.
                contentDescription = text
            },
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // A null description marks the image as decorative; the parent's cleared semantics
            // hide it anyway.
            Image(
                painter = painterResource(AppResources.Drawables.noTicketsIllustration),
                contentDescription = null,
                modifier = Modifier
                    .width(200.dp),
            )
            Spacer(Modifier.height(dimensionResource(AppResources.Dimens.contentSpacing)))
            // TextAlign.Center centers each wrapped line; the Column's alignment only centers the
            // text block as a whole.
            TetText(text, textAlign = TextAlign.Center)
        }
    }
}

@Preview
@Composable
private fun TicketControlNoTicketsPreview() {
    // Uses the default Modifier, so the preview shows the full-width centered layout.
    TetTheme { TicketControlNoTickets() }
}
