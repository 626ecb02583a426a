/*
 * Fills all the space it is given with the theme background colour and centres a decorative
 * illustration above a centred message. Both are inset by the same large horizontal spacing. The
 * preview wraps the screen in TetTheme so that the theme values it reads can resolve.
 */
package no.calvadex.app.feature.profile.tickethistory.tickets.list

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import no.calvadex.app.R
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.text.TetText

/**
 * Takes no parameters, so the image and the message come only from resources.
 */
@Composable
fun TicketHistoryListEmptyScreen() {
    // Because fillMaxSize gives the column all the available space, centring on both axes keeps
    // the pair in the middle at any screen size.
    Column(
        modifier =
            Modifier
                .fillMaxSize()
                .background(color = TetTheme.colors.surface.background),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // ContentScale.Fit shrinks the drawable to fit the padded width without cropping it,
        // keeping its aspect ratio.
        Image(
            painter = painterResource(id = R.drawable.ticket_history_empty),
            contentDescription = null, // decorative
            modifier =
                Modifier.padding(horizontal = dimensionResource(id = R.dimen.spacing_large)),
            contentScale = ContentScale.Fit,
        )
        // This 24dp gap is a fixed value, not a dimension resource, so it does not follow changes
        // to the spacing resources.
        Spacer(modifier = Modifier.height(24.dp))
        // The body style is copied with the surface body-text colour, which replaces any colour
        // the style already has.
        TetText(
            text = stringResource(id = R.string.ticket_history_empty_message),
            modifier =
                Modifier.padding(horizontal = dimensionResource(id = R.dimen.spacing_large)),
            style = TetTheme.typography.body.copy(color = TetTheme.colors.surface.bodyText),
            textAlign = TextAlign.Center,
        )
    }
}

@Preview
@Composable
private fun TicketHistoryListEmptyScreenPreview() {
    TetTheme {
        TicketHistoryListEmptyScreen()
    }
}
