/*
 * Draws the last row of a transit leg: an arrival time column, a coloured vertical line bar and
 * the arrival stop name, with an optional second row below it for accessibility content.
 * TransitFooterItem reads everything from one TransitFooter item. When showAccessibilityInfo is
 * set, it leaves the bottom of its bar square and calls FooterAccessibility, which draws a bar of
 * the same width and colour at the same horizontal offset with a rounded end, so the two bars read
 * as one continuous line. The click callback only reaches the message in that second row.
 */
package no.calvadex.app.feature.travel.details.detailitems

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import no.calvadex.app.R
import no.calvadex.app.common.extensions.toComposeColor
import no.calvadex.app.compose.common.TransportModePreviewColor
import no.calvadex.app.feature.travel.details.TravelDetailsItem
import no.renbeto.ds.common.extensions.onCondition
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.text.TetText
import preview.ThemePreviews
import travel.details.detailitems.TravelAccessibilityMessage
import travel.model.ThemeColor
import travel.model.TransportMode

/**
 * contentTopPadding is used here as the width of the time column. The same value goes to
 * FooterAccessibility as its start padding, which keeps both bars in the same column.
 */
@Composable
fun TransitFooterItem(
    item: TravelDetailsItem.TransitFooter,
    contentTopPadding: Dp,
    onAccessibilityClicked: () -> Unit
) {
    Column {
        // The whole row is announced through one content description; the texts inside are hidden.
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .height(IntrinsicSize.Min)
                    .semantics(mergeDescendants = false) { contentDescription = item.contentDescription },
            verticalAlignment = Alignment.Bottom
        ) {
            Column(modifier = Modifier.width(contentTopPadding)) {
                // The expected time wins when it is present. In the previews, "12:04" is shown
                // over the aimed "12:02", and a null expected time falls back to the aimed one.
                val displayTime = item.expectedArrivalTime ?: item.aimedArrivalTime
                // A cancelled arrival strikes through the main time, so the time that is shown is
                // never read as valid.
                TetText(
                    text = displayTime,
                    modifier =
                        Modifier
                            .align(Alignment.End)
                            .padding(top = dimensionResource(R.dimen.transit_text_top_padding))
                            .clearAndSetSemantics { },
                    color = TetTheme.colors.text.primary,
                    textDecoration = if (item.isCancelled) TextDecoration.LineThrough else null
                )
                // Only a cancelled arrival also shows the aimed time, in the secondary colour and
                // struck through. The previews render 12:04 above 12:02, both crossed out.
                if (item.isCancelled) {
                    TetText(
                        text = item.aimedArrivalTime,
                        modifier =
                            Modifier
                                .align(Alignment.End)
                                .clearAndSetSemantics { },
                        color = TetTheme.colors.secondary,
                        textDecoration = TextDecoration.LineThrough
                    )
                }
                // The 12dp spacer matches the 12dp bottom padding on the stop name. With the row
                // aligned to the bottom, both texts then sit 12dp above the row's lower edge, and
                // the bar runs past them into the row below.
                if (item.showAccessibilityInfo) {
                    Spacer(modifier = Modifier.height(12.dp))
                }
            }
            Spacer(modifier = Modifier.width(dimensionResource(R.dimen.transit_line_horizontal_spacing)))
            // The row's IntrinsicSize.Min height plus fillMaxHeight makes the bar exactly as tall
            // as the taller text column. Its bottom is rounded only when no accessibility row
            // follows; otherwise it stays square to join the bar beneath.
            Box(
                modifier =
                    Modifier
                        .onCondition(!item.showAccessibilityInfo) {
                            clip(RoundedCornerShape(bottomEndPercent = 50, bottomStartPercent = 50))
                        }
                        .fillMaxHeight()
                        .width(10.dp)
                        .background(item.color.toComposeColor())
            )
            Spacer(modifier = Modifier.width(dimensionResource(R.dimen.transit_line_horizontal_spacing)))
            // The stop name follows the same strike-through rule as the time.
            TetText(
                text = item.arrivalName,
                modifier =
                    Modifier
                        .padding(top = dimensionResource(R.dimen.transit_text_top_padding))
                        .onCondition(item.showAccessibilityInfo) { padding(bottom = 12.dp) }
                        .clearAndSetSemantics { },
                color = TetTheme.colors.text.primary,
                textDecoration = if (item.isCancelled) TextDecoration.LineThrough else null
            )
        }
        // The colour is passed on so the continuation bar matches the bar in the row above.
        if (item.showAccessibilityInfo) {
            FooterAccessibility(contentTopPadding, item.color) {
                TravelAccessibilityMessage(onClicked = onAccessibilityClicked)
            }
        }
    }
}

/**
 * Continues the line bar beneath the footer row and places the accessibility content beside it.
 * The bar takes its colour from the given ThemeColor.
 */
@Composable
private fun FooterAccessibility(
    contentStartPadding: Dp,
    accessibilityState: ThemeColor,
    accessibilityContent: @Composable () -> Unit
) {
    // IntrinsicSize.Min here makes the bar as tall as the accessibility content. The bottom
    // padding is the only space below the whole footer when this row is shown.
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Min)
                .padding(bottom = dimensionResource(R.dimen.transit_footer_bottom_padding))
    ) {
        // These two spacers rebuild the upper row's time column width and its gap. The bar
        // therefore lands directly under the bar above, provided the caller passes the same width.
        Spacer(modifier = Modifier.width(contentStartPadding))
        Spacer(modifier = Modifier.width(dimensionResource(R.dimen.transit_line_horizontal_spacing)))
        // This bar always has a rounded bottom because it ends the line.
        Box(
            modifier =
                Modifier
                    .fillMaxHeight()
                    .width(10.dp)
                    .clip(RoundedCornerShape(bottomEndPercent = 50, bottomStartPercent = 50))
                    .background(accessibilityState.toComposeColor())
        )
        Spacer(modifier = Modifier.width(dimensionResource(R.dimen.transit_line_horizontal_spacing)))
        // The content is laid out to the right of the bar, after the same horizontal spacing that
        // separates the bar from the stop name above.
        accessibilityContent.invoke()
    }
}

/**
 * Previews a cancelled arrival with no accessibility row, so the single bar ends rounded.
 */
@ThemePreviews
@Composable
private fun TransitFooterContentPreview() {
    TetTheme {
        TransitFooterItem(
            item =
                TravelDetailsItem.TransitFooter(
                    quayId = null,
                    quayDescription = null,
                    arrivalPublicCode = "",
                    arrivalQuayName = "",
                    linePublicCode = "",
                    arrivalTime = null,
                    expectedArrivalTime = "12:04",
                    aimedArrivalTime = "12:02",
                    isArrivalDelayed = false,
                    isCancelled = true,
                    showAccessibilityInfo = false,
                    arrivalName = "Stop name",
                    color = TransportModePreviewColor.composePreviewColor(TransportMode.Metro),
                    contentDescription = "Arrival 12:04, Stop name"
                ),
            contentTopPadding = 64.dp,
            onAccessibilityClicked = {}
        )
    }
}

/**
 * Previews the same cancelled arrival with the accessibility row, showing the square-ended upper
 * bar joined to the rounded lower one.
 */
@ThemePreviews
@Composable
private fun TransitFooterContentWithAccessibilityPreview() {
    TetTheme {
        TransitFooterItem(
            item =
                TravelDetailsItem.TransitFooter(
                    quayId = null,
                    quayDescription = null,
                    arrivalPublicCode = "",
                    arrivalQuayName = "",
                    linePublicCode = "",
                    arrivalTime = null,
                    expectedArrivalTime = "12:04",
                    aimedArrivalTime = "12:02",
                    isArrivalDelayed = false,
                    isCancelled = true,
                    showAccessibilityInfo = true,
                    arrivalName = "Stop name",
                    color = TransportModePreviewColor.composePreviewColor(TransportMode.Metro),
                    contentDescription = "Arrival 12:04, Stop name"
                ),
            contentTopPadding = 64.dp,
            onAccessibilityClicked = {}
        )
    }
}
