/*
 * Draws one row of a trip-details list: the header above a transit leg's intermediate stops. The
 * row lays out, from left to right, an indent, a vertical bar and a stop circle in the leg's
 * color, the header text, and a tinted chevron. The whole row is a single click target that
 * forwards taps to the caller's callback. The composable keeps no state of its own and reads only
 * a few fields of the item. A private preview renders it with a sample item inside TetTheme, and
 * two small semantics helpers set the row's spoken text and mark the header text as a heading.
 */
package travel.details.detailitems

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import no.calvadex.app.R
import no.calvadex.app.common.extensions.toComposeColor
import no.calvadex.app.compose.common.TransportModePreviewColor
import no.calvadex.app.feature.travel.details.TravelDetailsItem
import no.calvadex.app.feature.travel.details.tramTripSample
import travel.model.TransportMode
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.text.TetText

/**
 * Renders the row with fixed sample values so it can be inspected without a real trip.
 */
@Preview
@Composable
private fun contentPreview() {
    // Only headerText, clickLabel, talkbackText, color and chevronIconId reach the drawn row; leg,
    // departureTime and intermediateStopsOpen are filled in only so the item can be constructed.
    val item = TravelDetailsItem.TransitIntermediateStopsHeader(
        headerText = "3 stops",
        intermediateStopsOpen = false,
        clickLabel = "Show all stops",
        talkbackText = "Show all stops",
        color = TransportModePreviewColor.composePreviewColor(TransportMode.Bus),
        leg = tramTripSample(),
        departureTime = "16:30",
        chevronIconId = R.drawable.ic_mode_rail_tram_24,
    )

    // TetTheme must wrap the row because the text and the chevron tint read TetTheme.colors during
    // composition.
    TetTheme {
        previewBody(item)
    }
}

@Composable
private fun previewBody(item: TravelDetailsItem.TransitIntermediateStopsHeader) {
    // Passes a 60.dp indent and a callback that does nothing, so a tap in an interactive preview
    // has no effect.
    transitIntermediateStopsHeaderItem(
        item = item,
        startSpacing = 60.dp,
        onTransitIntermediateStopsHeaderClicked = ::noOp,
    )
}

private fun noOp() {}

@Composable
fun transitIntermediateStopsHeaderItem(
    item: TravelDetailsItem.TransitIntermediateStopsHeader,
    startSpacing: Dp,
    onTransitIntermediateStopsHeaderClicked: () -> Unit,
) {
    // IntrinsicSize.Min limits the row to its tallest child (the text plus 14dp vertical padding),
    // so the bar's fillMaxHeight matches the row instead of taking all available height. Merging
    // descendants gives screen readers one node, read as talkbackText, with clickLabel
    // as the action label.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min)
            .semantics(mergeDescendants = true) { setItemSemantics(item) }
            .clickable(
                onClickLabel = item.clickLabel,
                onClick = onTransitIntermediateStopsHeaderClicked,
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The bar's left edge sits at startSpacing plus detail_item_spacing, which in the preview
        // is 60.dp plus that dimension.
        Spacer(Modifier.width(startSpacing))
        Spacer(Modifier.width(dimensionResource(R.dimen.detail_item_spacing)))
        // fillMaxHeight works against the row's intrinsic height, so this 10.dp bar spans exactly
        // the row's height.
        Box(
            Modifier
                .fillMaxHeight()
                .width(10.dp)
                .background(item.color.toComposeColor()),
        )
        Spacer(Modifier.width(dimensionResource(R.dimen.detail_item_spacing)))
        // Receives the same color as the bar, so the bar and the circle always match.
        StopPlaceCircle(item.color)
        Spacer(Modifier.width(dimensionResource(R.dimen.detail_item_text_spacing)))
        TetText(
            text = item.headerText,
            modifier = Modifier
                .semantics(mergeDescendants = false) {
                    // Marks only the header text as a heading. With mergeDescendants = false this
                    // node does not start its own merged group, so its properties fold into the
                    // row's merged node.
                    setHeadingSemantics()
                }
                .padding(vertical = 14.dp),
            color = TetTheme.colors.text.primary,
        )
        Spacer(Modifier.width(dimensionResource(R.dimen.detail_item_icon_spacing)))
        // The chevron image comes from the item's icon id, is tinted with the same primary text
        // color as the header, and is sized by detail_item_spacing.
        Image(
            painter = painterResource(item.chevronIconId),
            contentDescription = "",
            modifier = Modifier.size(dimensionResource(R.dimen.detail_item_spacing)),
            colorFilter = ColorFilter.tint(TetTheme.colors.text.primary),
        )
    }
}

/**
 * Written as an extension on SemanticsPropertyReceiver so it can be called inside the semantics
 * block above, where contentDescription is in scope.
 */
private fun SemanticsPropertyReceiver.setItemSemantics(item: TravelDetailsItem.TransitIntermediateStopsHeader) {
    contentDescription = item.talkbackText
}

/**
 * Same extension pattern as setItemSemantics, but applied to the text's own semantics block rather
 * than the row's.
 */
private fun SemanticsPropertyReceiver.setHeadingSemantics() {
    heading()
}
