/*
 * Draws one intermediate stop row of a transit leg. The row holds the departure time in a
 * fixed-width column, a vertical bar in the item's color, and the stop name, and both texts are
 * struck through when the stop is cancelled. The row measures itself at its children's minimum
 * intrinsic height, so the bar can fill exactly that height. It also replaces the children's
 * accessibility semantics with the single content description from the item. A preview renders a
 * sample metro stop.
 */
package travel.details.detailitems

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import no.calvadex.app.R
import no.calvadex.app.common.extensions.toComposeColor
import no.calvadex.app.compose.common.TransportModePreviewColor
import no.calvadex.app.feature.travel.details.TravelDetailsItem
import travel.model.TransportMode
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.text.TetText

/**
 * The height argument sets the width of the time column, not the height of the row. The row height
 * comes from its content.
 */
@Composable
fun TransitIntermediateStopItem(
    item: TravelDetailsItem.TransitIntermediateStop,
    height: Dp,
) {
    // IntrinsicSize.Min makes the row as tall as its tallest child's minimum intrinsic height.
    // This gives fillMaxHeight on the bar a bounded value to fill.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min)
            .clearAndSetSemantics {
                // Screen readers hear only this description; the time text and stop name text are
                // not exposed separately.
                contentDescription = item.contentDescription
            }, verticalAlignment = Alignment.CenterVertically,
    ) {
        // With height = 70.dp, as in the preview, this column is 70.dp wide and centers the time
        // inside it.
        Box(modifier = Modifier.width(height), contentAlignment = Alignment.Center) {
            TetText(
                text = item.departureTime,
                style = TetTheme.typography.bodyMedium,
                color = TetTheme.colors.text.primary,
                textDecoration = if (item.isCancelled) TextDecoration.LineThrough else null,
                textAlign = TextAlign.Start,
            )
        }
        Spacer(modifier = Modifier.width(dimensionResource(R.dimen.intermediate_stop_spacing)))
        // The bar is 10.dp wide and spans the full row height. Here item.color is converted to a
        // Compose color.
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .width(10.dp)
                .background(item.color.toComposeColor()),
        )
        // Using the same spacing as before the bar keeps the bar evenly separated from the time
        // and the stop name.
        Spacer(modifier = Modifier.width(dimensionResource(R.dimen.intermediate_stop_spacing)))
        // The 5.dp vertical padding adds 10.dp to the stop name's height. That height feeds the
        // row's intrinsic height, and so the length of the bar.
        TetText(
            modifier = Modifier
                .padding(vertical = 5.dp)
                .align(Alignment.CenterVertically),
            text = item.stopName,
            style = TetTheme.typography.bodyMedium,
            color = TetTheme.colors.text.primary,
            textDecoration = if (item.isCancelled) TextDecoration.LineThrough else null,
            textAlign = TextAlign.Start,
        )
    }
}

/**
 * Sample metro stop that is not cancelled, so neither text shows a line-through.
 */
@Preview
@Composable
private fun TransitIntermediateStopPreview() {
    TetTheme {
        TransitIntermediateStopItem(
            item = TravelDetailsItem.TransitIntermediateStop(
                color = TransportModePreviewColor.composePreviewColor(TransportMode.Metro),
                stopName = "Kvadraturen",
                departureTime = " 13:37",
                isCancelled = false,
                contentDescription = "",
            ),
            height = 70.dp,
        )
    }
}
