/*
 * Draws the favourite-line info page as one scrollable column, from top to bottom: a logo, the
 * place name, a row with the line badge and destination, a description, and a close button. All
 * displayed data comes from the given DepartureDetails and is only read, never changed. The
 * screen's only output is the onClose callback, which the hosting activity uses to finish itself.
 */
package no.calvadex.app.feature.favoriteline

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import no.calvadex.app.R
import no.calvadex.app.common.extensions.getModeIconRes
import no.calvadex.app.common.extensions.toHexColor
import travel.model.DepartureDetails
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.buttons.PrimaryButton
import no.renbeto.ds.view.text.TetText
import no.renbeto.ds.view.trip.PuckContent
import no.renbeto.ds.view.trip.TransportBadge
import no.renbeto.ds.view.trip.TripSize

@Composable
fun FavoriteLineInfoScreen(
    departureDetails: DepartureDetails,
    onClose: () -> Unit,
) {
    val scrollState = rememberScrollState()
    // Padding comes after verticalScroll, so the side padding belongs to the scrolled content.
    // navigationBarsPadding keeps the bottom of the content clear of the system navigation bar.
    Column(
        modifier =
            Modifier
                .fillMaxSize()
                .verticalScroll(scrollState)
                .padding(
                    horizontal = dimensionResource(R.dimen.spacingMedium),
                )
                .navigationBarsPadding(),
    ) {
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.spacingSmall)))

        // The null contentDescription marks the logo as decorative, so accessibility services skip
        // it. Its fixed 240dp width is centred with the ColumnScope align modifier.
        Image(
            painter = painterResource(id = R.drawable.logo),
            contentDescription = null,
            modifier = Modifier.width(240.dp).align(Alignment.CenterHorizontally),
        )

        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.spacingSmall)))

        TetText(
            text = departureDetails.place.name,
            style = TetTheme.typography.titleLarge,
        )

        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.spacingMedium)))

        // The badge and destination stay on one line, vertically centred against each other.
        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
            // The badge combines the line's public code, its line and text colours converted by
            // toHexColor, and an icon chosen from the transport mode.
            TransportBadge(
                badge = PuckContent.IconAndLabel(
                    text = departureDetails.publicCode,
                    backgroundColor = departureDetails.lineColor.toHexColor(),
                    contentColor = departureDetails.textColor.toHexColor(),
                    iconRes = departureDetails.transportModeDetails.transportMode.getModeIconRes(),
                    size = TripSize.SMALL,
                ),
            )
            Spacer(modifier = Modifier.width(12.dp))
            // The destination is limited to one line and ends with an ellipsis, so a long name
            // cannot make the row taller.
            TetText(
                text = departureDetails.destination,
                style = TetTheme.typography.bodyMedium,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }

        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.spacingSmall)))

        TetText(
            text = stringResource(id = R.string.favoriteLineInfoDescription),
            style = TetTheme.typography.labelLarge,
            textAlign = TextAlign.Center,
        )

        // This spacer separates the description from the close button, with weight(1f) given as
        // its share of the column.
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.spacingMedium)).weight(1f))

        // onClose is passed straight through, so the button does nothing more than the caller's
        // callback.
        PrimaryButton(
            text = stringResource(id = R.string.close),
            onClick = onClose,
            modifier = Modifier.fillMaxWidth(),
        )

        // This gap is added below the button, on top of the navigation bar inset.
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.spacingLarge)))
    }
}
