/*
 * Draws the collapsed peek view for a selected POI: an icon, the POI name and, when known, its
 * formatted distance, next to a close button. POIInfoPeekContent owns the outer layout and close
 * action, and delegates the icon-and-text part to POIHeader.
 */
package no.calvadex.app.feature.poi.peek

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import no.calvadex.app.R
import no.calvadex.app.common.extensions.formatMetersForContext
import no.calvadex.app.feature.map.item.MapItem
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.ModalCloseButton
import no.renbeto.ds.view.text.TetText
import preview.PreviewMarker

@Composable
internal fun POIHeader(
    modifier: Modifier = Modifier,
    poi: MapItem.POI,
) {
    // Only top padding is applied here; horizontal padding comes from the outer row in
    // POIInfoPeekContent.
    Row(
        modifier =
            modifier.padding(
                top = dimensionResource(R.dimen.poi_header_top_padding),
            ),
    ) {
        Image(
            painter = painterResource(R.drawable.ic_poi),
            contentDescription = null,
        )

        // The same dimension as the outer padding also spaces the text column from the icon.
        Column(
            modifier =
                Modifier.padding(
                    start = dimensionResource(R.dimen.poi_content_padding),
                ),
        ) {
            TetText(poi.poi.name, style = TetTheme.typography.headingSmall)

            // The distance line is skipped when the distance is null; otherwise it is turned into
            // a Float in meters and formatted using the current Android context.
            poi.poi.distance?.let {
                TetText(
                    it.toFloat().formatMetersForContext(LocalContext.current),
                    style = TetTheme.typography.bodySmall,
                    color = TetTheme.colors.text.secondary,
                )
            }
        }
    }
}

@PreviewMarker
@Composable
private fun POIHeaderPreview() {
    TetTheme {
    }
}

@Composable
fun POIInfoPeekContent(
    poi: MapItem.POI,
    onClose: () -> Unit,
) {
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(dimensionResource(R.dimen.poi_content_padding)),
    ) {
        // Weight 1f lets the header take the width left after the close button is measured, so
        // long names cannot push the button off the row.
        POIHeader(modifier = Modifier.weight(1f), poi = poi)

        ModalCloseButton(onClose)
    }
}
