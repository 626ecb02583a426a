/*
 * Compose UI for the header of a direct-mode trip by bicycle, on foot or by public transport. It
 * shows a mode icon, a focusable heading block with the duration and a time/distance line, and a
 * close button pushed to the end of the row. DirectModeTripHeaderContent picks the icon and label
 * from the mode, then calls DirectModeDescription for the secondary line. The two previews render
 * the header for bicycle and walk with fixed sample values.
 */
package no.calvadex.app.feature.travel.details

import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import travel.model.MainMode
import no.calvadex.app.R
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.ModalCloseButton
import no.renbeto.ds.view.text.TetText
import app.travel.tripheader.TripHeaderIcon

@Suppress("kotlin:S3776")
@Composable
fun DirectModeDescription(
    timeText: String?,
    distanceText: String,
) {
    // Joins the non-null parts with a dash: timeText "10:12" and "2.4 km" give "10:12 - 2.4 km",
    // and a null timeText gives just "2.4 km"; an empty timeText is not dropped and gives " - 2.4
    // km".
    TetText(
        text = listOfNotNull(timeText, distanceText).joinToString(" - "),
        style = TetTheme.typography.secondaryTextStyle,
        color = TetTheme.colors.text.secondary,
    )
}

/**
 * Both previews use a black header background with white header text, so the two colour parameters
 * are visible in the IDE.
 */
@Preview(widthDp = 400, heightDp = 200, showBackground = true)
@Composable
private fun DirectModeHeaderContentBikePreview() {
    TetTheme {
        DirectModeTripHeaderContent(
            travelType = MainMode.BicycleRide,
            headerFontTopColor = Color.White,
            headerTopColor = Color.Black,
            timeText = "10:12",
            distanceText = "2.4 km",
            durationText = "12 min",
            modifier = Modifier,
            onCloseClicked = {},
        )
    }
}

@Preview(widthDp = 400, heightDp = 200, showBackground = true)
@Composable
private fun DirectModeHeaderContentWalkPreview() {
    TetTheme {
        DirectModeTripHeaderContent(
            travelType = MainMode.Walk,
            headerFontTopColor = Color.White,
            headerTopColor = Color.Black,
            timeText = "10:30",
            distanceText = "1.8 km",
            durationText = "25 min",
            modifier = Modifier,
            onCloseClicked = {},
        )
    }
}

@Composable
fun DirectModeTripHeaderContent(
    travelType: MainMode,
    headerFontTopColor: Color,
    headerTopColor: Color,
    timeText: String?,
    distanceText: String,
    durationText: String,
    modifier: Modifier,
    onCloseClicked: () -> Unit,
) {
    // This one dimension serves as the row's horizontal padding, as the top spacer when there is
    // no time, and as the width of the spacer before the close button.
    val overviewPadding = dimensionResource(R.dimen.direct_mode_header_spacing)
    // IntrinsicSize.Min makes the row as tall as its tallest child's minimum intrinsic height, so
    // the icon and close button centre against the text column.
    Row(
        modifier =
            modifier
                .padding(horizontal = overviewPadding)
                .fillMaxWidth()
                .height(IntrinsicSize.Min),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // As an expression the when must cover every MainMode; PublicTransport has no drawable, so
        // it passes a null icon id to TripHeaderIcon along with its label.
        val (itemID, description) =
            when (travelType) {
                MainMode.BicycleRide -> R.drawable.ic_bicycle to R.string.direct_mode_bicycle
                MainMode.Walk -> R.drawable.ic_walk to R.string.direct_mode_walk
                MainMode.PublicTransport -> null to R.string.direct_mode_public_transport
            }
        TripHeaderIcon(itemID, headerTopColor, headerFontTopColor, stringResource(description))
        // focusable plus semantics with mergeDescendants set to true makes the duration and
        // description a single focusable heading node for accessibility services.
        Column(
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top,
            modifier =
                Modifier
                    .focusable()
                    .semantics(true) {
                        heading()
                    },
        ) {
            // The larger with-time spacing is used only when timeText has characters; a null or
            // empty timeText falls back to the base spacing.
            val height =
                if (timeText.isNullOrEmpty()) {
                    R.dimen.direct_mode_header_spacing
                } else {
                    R.dimen.direct_mode_header_spacing_with_time
                }
            Spacer(
                modifier = Modifier.height(dimensionResource(height)),
            )

            TetText(text = durationText, style = TetTheme.typography.heading)

            DirectModeDescription(timeText, distanceText)
        }
        // weight(1F) lets this spacer take all leftover width, which pushes the close button to
        // the end of the row.
        Spacer(Modifier.width(dimensionResource(R.dimen.direct_mode_header_spacing)).weight(1F))
        ModalCloseButton(onCloseClicked = onCloseClicked)
    }
}
