/*
 * Renders the result content for a ParkingPictureStatus: a centered icon with two texts, an
 * optional row per reason option, and a full-width button that reports taps to the caller. Every
 * icon and string is chosen through extension functions on the status, so the composable keeps no
 * state of its own. The private cell composable draws each reason row, and the previews render
 * three statuses plus one cell alone.
 */
package parking.picture.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import parking.ParkingPictureStatus
import no.calvadex.app.R
import no.calvadex.app.common.extensions.actionTextRes
import no.calvadex.app.common.extensions.descriptionRes
import no.calvadex.app.common.extensions.iconRes
import no.calvadex.app.common.extensions.reasonOptions
import no.calvadex.app.common.extensions.titleRes
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.buttons.PrimaryButton
import no.renbeto.ds.view.text.TetText
import preview.AppPreview

/**
 * The caller owns whatever the button triggers, since the button only invokes
 * onBadResponseActionClick, and modifier is applied to the outer column alone.
 */
@Composable
fun parkingPictureBadResponseContent(
    modifier: Modifier = Modifier,
    status: ParkingPictureStatus,
    onBadResponseActionClick: () -> Unit,
) {
    // content_spacing separates the header group, each reason row and the button, while the nested
    // column keeps its three header items closer with item_spacing.
    Column(
        verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.content_spacing)),
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = modifier,
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.item_spacing)),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // contentDescription is null, so accessibility services skip the icon and read the
            // texts below it.
            Image(
                painter = painterResource(status.iconRes()),
                contentDescription = null,
                modifier = Modifier.size(120.dp),
            )

            TetText(
                text = stringResource(status.descriptionRes()),
                style = TetTheme.typography.headline,
                textAlign = TextAlign.Center,
            )

            TetText(
                text = stringResource(status.titleRes()),
                textAlign = TextAlign.Center,
            )
        }

        // Only some statuses come with a list of reasons
        status.reasonOptions()?.forEach { imageData ->
            parkingPictureBadResponseCell(
                iconRes = imageData.iconResId,
                title = stringResource(imageData.reasonResId),
                description = stringResource(imageData.descriptionResId)
            )
        }

        // fillMaxWidth makes the button as wide as the outer column, whose width the caller's
        // modifier decides.
        PrimaryButton(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(status.actionTextRes()),
            onClick = onBadResponseActionClick,
        )
    }
}

/**
 * Draws one reason row as a 40 dp icon beside a title and a subtle description. Both texts arrive
 * already resolved as strings, so the preview can pass literals.
 */
@Composable
private fun parkingPictureBadResponseCell(
    modifier: Modifier = Modifier,
    iconRes: Int,
    title: String,
    description: String,
) {
    // fillMaxWidth is added on top of the caller's modifier, so each row spans the column even
    // when its texts are short.
    Row(
        horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.item_spacing)),
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier.fillMaxWidth(),
    ) {
        Image(
            painter = painterResource(iconRes),
            contentDescription = null,
            modifier = Modifier.size(40.dp),
        )

        Column {
            TetText(
                text = title,
                style = TetTheme.typography.subtitle,
            )

            TetText(
                text = description,
                color = TetTheme.colors.text.subtle,
            )
        }
    }
}

/**
 * Each preview wraps its content in TetTheme because the typography and colors read in these
 * composables come from it.
 */
@AppPreview
@Composable
private fun badParkingPreview() {
    TetTheme {
        parkingPictureBadResponseContent(
            status = ParkingPictureStatus.BadParking,
            onBadResponseActionClick = {},
        )
    }
}

@AppPreview
@Composable
private fun badPicturePreview() {
    TetTheme {
        parkingPictureBadResponseContent(
            status = ParkingPictureStatus.BadPhoto,
            onBadResponseActionClick = {},
        )
    }
}

@AppPreview
@Composable
private fun badUploadPreview() {
    TetTheme {
        parkingPictureBadResponseContent(
            status = ParkingPictureStatus.Unknown,
            onBadResponseActionClick = {},
        )
    }
}

/**
 * Uses the BadParking icon only to have a valid drawable for the standalone cell.
 */
@AppPreview
@Composable
private fun parkingPictureBadResponseCellPreview() {
    TetTheme {
        parkingPictureBadResponseCell(
            iconRes = ParkingPictureStatus.BadParking.iconRes(),
            title = "Title",
            description = "Description",
        )
    }
}
