/*
 * Draws the header above a quay's departures: quay information on the left, an optional distance
 * text on the right, and an optional accessibility message underneath. The top row merges its
 * children into one accessibility node, described by header.summaryText() and marked as a heading.
 * The quay item's own semantics are cleared so screen readers do not announce it twice. The
 * preview renders two headers in the theme, the second with a long description.
 */
package no.calvadex.app.feature.departures.main.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

import travel.details.detailitems.TravelAccessibilityMessage
import vallanor.DepartureListItem.HeaderItem
import no.calvadex.app.R
import no.calvadex.app.compose.common.TransportModePreviewColor
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.text.TetText
import preview.PreviewMarker
import travel.model.TransportMode
import travel.model.TransportModeDetails

@Composable
internal fun DepartureHeader(
    header: HeaderItem,
    onAccessibilityClick: () -> Unit,
) {
    // The top padding is a fixed 12.dp and there is no bottom padding, so any gap below comes from
    // the accessibility message's vertical padding or from the caller.
    Column(
        modifier =
            Modifier
                .padding(
                    start = dimensionResource(R.dimen.ruter_space_12),
                    top = 12.dp,
                    end = dimensionResource(R.dimen.ruter_space_12),
                )
                .fillMaxWidth(),
    ) {
        // SpaceBetween puts the distance at the far end. The weight(1f) on the quay item lets it
        // take only the width the distance leaves, so long quay text wraps instead of pushing the
        // distance out.
        Row(
            horizontalArrangement = Arrangement.SpaceBetween,
            modifier =
                Modifier
                    .fillMaxWidth()
                    .semantics(mergeDescendants = true) {
                        contentDescription = header.summaryText()
                        // Marking the merged row as a heading lets screen reader users jump from
                        // one quay header to the next.
                        heading()
                    },
        ) {
            QuayAndPuckInfoItem(
                quayName = header.quayName,
                quayPublicCode = header.quayPublicCode,
                quayDescription = header.quayDescription,
                modifier =
                    Modifier
                        .weight(1f)
                        // The row's content description already covers this item
                        .clearAndSetSemantics { },
            )
            // When distanceToPlatform is null, nothing is added and the quay item fills the whole
            // row.
            header.distanceToPlatform?.let { distance ->
                Row(
                    modifier =
                        Modifier
                            .align(Alignment.CenterVertically),
                ) {
                    // The start padding keeps the distance clear of the quay item when the quay
                    // text runs up to it.
                    TetText(
                        text = distance,
                        style = TetTheme.typography.bodySmall,
                        color = TetTheme.colors.text.secondary,
                        modifier =
                            Modifier
                                .padding(start = dimensionResource(R.dimen.ruter_space_8)),
                    )
                }
            }
        }
        // When showAccessibilityInfo is false, the message is left out and onAccessibilityClick is
        // never used.
        if (header.showAccessibilityInfo) {
            TravelAccessibilityMessage(
                modifier = Modifier.padding(vertical = dimensionResource(R.dimen.ruter_space_8)),
                onClicked = onAccessibilityClick,
            )
        }
    }
}

@PreviewMarker
@Composable
private fun DepartureHeaderPreview() {
    // Arguments are positional, so they must follow HeaderItem's constructor order. The two
    // samples differ only in the description, the public code and the transport mode.
    val firstHeader =
        HeaderItem(
            "id",
            "Platform",
            "Description",
            "1",
            TransportModeDetails(
                TransportMode.Tram,
                TransportModePreviewColor.composePreviewColor(TransportMode.Tram),
                TransportModePreviewColor.composeTextPreviewColor(),
            ),
            null,
            "Lilleaker",
            "500 m",
            true,
        )
    // The long third argument shows the header's height growing when the description wraps.
    val secondHeader =
        HeaderItem(
            "id",
            "Platform",
            "This is supposed to represent a long description of the platform",
            "A",
            TransportModeDetails(
                TransportMode.Bus,
                TransportModePreviewColor.composePreviewColor(TransportMode.Bus),
                TransportModePreviewColor.composeTextPreviewColor(),
            ),
            null,
            "Lilleaker",
            "500 m",
            true,
        )
    TetTheme {
        Column(
            modifier = Modifier.fillMaxWidth(),
        ) {
            DepartureHeader(firstHeader, onAccessibilityClick = {})
            // The Spacer keeps the two sample headers visually apart in the preview.
            Spacer(Modifier.height(dimensionResource(R.dimen.ruter_space_12)))
            // Multiple line description
            DepartureHeader(secondHeader, onAccessibilityClick = {})
        }
    }
}
