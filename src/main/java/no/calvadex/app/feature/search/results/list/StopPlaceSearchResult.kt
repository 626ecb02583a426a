/*
 * Renders one tappable stop-place row in the search results list, with a title and subtitle
 * stacked on the left and one small icon badge per transport mode on the right. The whole row is
 * exposed to accessibility services as a single element that reads only the given content
 * description. A private preview shows the row inside the theme with no badges.
 */
package no.calvadex.app.feature.search.results.list

import preview.PreviewMarker
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.unit.dp
import travel.model.TransportModeDetails
import no.calvadex.app.R
import no.calvadex.app.common.extensions.getModeIconRes
import no.calvadex.app.common.extensions.toComposeColor
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.text.TetText
import no.renbeto.ds.view.trip.PuckContent
import no.renbeto.ds.view.trip.TransportBadge
import no.renbeto.ds.view.trip.TripSize

/**
 * Displays a search result with title and subtitle.
 *
 * @param title The title of the search result.
 * @param subtitle The subtitle of the search result.
 * @param contentDescription The content description of the search result.
 * @param transportModesDetails The list of transport modes to display.
 * @param onClick The callback to be invoked when the search result is clicked.
 * @param modifier The [Modifier] to be applied to the search result.
 */
@Composable
fun StopPlaceSearchResult(
    title: String,
    subtitle: String,
    contentDescription: String,
    transportModesDetails: List<TransportModeDetails>,
    onClick: () -> Unit,
    modifier: Modifier,
) {
    // Padding comes before background and clickable, so the horizontal inset stays outside both
    // the coloured area and the touch target. The clearAndSetSemantics call drops the texts' own
    // semantics, so a screen reader reads only contentDescription.
    Column(
        modifier =
            modifier
                .padding(horizontal = dimensionResource(R.dimen.search_result_horizontal_padding))
                .background(TetTheme.colors.background.listItem)
                .clickable { onClick() }
                .clearAndSetSemantics { this.contentDescription = contentDescription },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The 12 dp vertical padding sits inside the background and the clickable area, so it adds
        // to the touch target.
        Row(
            modifier = Modifier.padding(vertical = 12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // With weight(1f), the unweighted badge row is measured first and this column takes
            // whatever width remains, so a long title shrinks here instead of pushing the badges
            // out.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                TetText(title)
                TetText(
                    text = subtitle,
                    style = TetTheme.typography.bodySmall,
                    color = TetTheme.colors.text.secondary,
                )
            }
            // Transport mode badges shown next to the texts
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top,
            ) {
                // Badges follow the list order, and an empty list draws nothing, leaving the texts
                // the full width.
                transportModesDetails.forEach { mode ->
                    val backgroundColor = mode.color.toComposeColor()
                    // Each badge's background and foreground colours come from the mode's own
                    // color and textColor, not from the theme.
                    val contentColor = mode.textColor.toComposeColor()
                    val icon = mode.transportMode.getModeIconRes()

                    // Every badge, including the last, gets end padding, so there is trailing
                    // space after the final badge.
                    TransportBadge(
                        badge =
                            PuckContent.Icon(
                                iconRes = icon,
                                size = TripSize.SMALL,
                                backgroundColor = backgroundColor,
                                contentColor = contentColor,
                            ),
                        modifier = Modifier.padding(end = dimensionResource(R.dimen.transport_badge_spacing)),
                    )
                }
            }
        }
    }
}

@Composable
@PreviewMarker
private fun StopPlaceSearchResultPreview() {
    // The row reads colours and typography from TetTheme, so the preview wraps it in TetTheme.
    TetTheme {
        // Because the mode list is empty, this preview shows only the text column.
        StopPlaceSearchResult(
            title = "Stop place",
            subtitle = "Area",
            contentDescription = "Stop place, Area",
            transportModesDetails = emptyList(),
            onClick = {},
            modifier = Modifier,
        )
    }
}
