/*
 * Draws the header row for one transit leg of a travel details list in Compose, from a
 * TravelDetailsItem.TransitHeader. Left to right, the row holds a column of departure times whose
 * width is the lineHeight parameter, a strip in the line's colour, and a column with the stop, an
 * optional platform, an optional accessibility message, and the line badge with the line name and
 * occupancy. Screen readers get one description for the whole row from item.contentDescription,
 * because every child text clears its own semantics.
 */
package travel.details.detailitems

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import no.calvadex.app.R
import no.calvadex.app.common.extensions.getModeIconRes
import no.calvadex.app.common.extensions.getOccupancyIconTintRes
import no.calvadex.app.common.extensions.getOccupancyStatusRes
import no.calvadex.app.common.extensions.toComposeColor
import no.calvadex.app.feature.travel.details.TravelDetailsItem
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.messages.Message
import no.renbeto.ds.view.messages.MessageAction
import no.renbeto.ds.view.messages.MessageType
import no.renbeto.ds.view.text.TetText
import no.renbeto.ds.view.trip.CapacityIndicator
import no.renbeto.ds.view.trip.Puck
import no.renbeto.ds.view.trip.PuckContent
import no.renbeto.ds.view.trip.TransportBadge
import no.renbeto.ds.view.trip.TripSize

/**
 * Shows an info message with the accessibility icon and a forward action, and hands taps to
 * onClicked. TransitHeaderItem shows it only when the item allows accessibility info and has a
 * quayId.
 */
@Composable
fun TravelAccessibilityMessage(
    modifier: Modifier = Modifier,
    onClicked: () -> Unit,
) {
    Message(
        text = stringResource(R.string.travel_accessibility_message),
        modifier = modifier,
        type = MessageType.INFO,
        iconOverride = R.drawable.ic_accessibility,
        action = MessageAction.Forward,
        onAction = onClicked,
    )
}

/**
 * Previews the header without a platform, and passes 0.dp for lineHeight so the time column gets
 * no width.
 */
@Composable
@Preview
private fun TransitHeaderContentPreview() {
    TetTheme {
        TransitHeaderItem(
            item = TransitHeaderPreviews.headerPreviewPlain,
            lineHeight = 0.dp,
            onAccessibilityClicked = {},
            onCapacityClicked = {},
        )
    }
}

/**
 * Row height uses IntrinsicSize.Min, which gives the row the height of its tallest child. The
 * coloured strip fills that height, so it stretches to match the text column beside it. The strip
 * is 10dp wide, and its top corners are rounded at 50 percent, which is 5dp.
 */
@Composable
fun TransitHeaderItem(
    item: TravelDetailsItem.TransitHeader,
    lineHeight: Dp,
    onAccessibilityClicked: () -> Unit,
    onCapacityClicked: () -> Unit,
) {
    // Sets the description here, on the row, so a screen reader speaks one sentence for the whole
    // header. It does not speak the separate texts whose semantics are cleared below.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min)
            .semantics { applyItemSemantics(item) },
    ) {
        // Departure times, aligned to the end of the fixed-width column
        Column(
            modifier = Modifier.width(lineHeight),
        ) {
            // The expected departure time is struck through when the item is cancelled.
            TetText(
                text = item.expectedDepartureTimeString,
                modifier = Modifier
                    .align(Alignment.End)
                    .clearAndSetSemantics {},
                style = TetTheme.typography.body,
                textDecoration = if (item.isCancelled) TextDecoration.LineThrough else null,
            )
            // Shows the aimed time only if its string is not empty, in caption style and always
            // struck through, under the expected time.
            if (item.aimedDepartureTimeString.isNotEmpty()) {
                TetText(
                    text = item.aimedDepartureTimeString,
                    modifier = Modifier
                        .align(Alignment.End)
                        .clearAndSetSemantics {},
                    style = TetTheme.typography.caption,
                    textDecoration = TextDecoration.LineThrough,
                )
            }
        }

        // Uses the same spacing resource on both sides of the coloured strip that follows, so the
        // strip sits centred between the times and the stop column.
        Spacer(modifier = Modifier.width(dimensionResource(R.dimen.transit_header_spacing)))

        // Line drawn through the stops
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .width(10.dp)
                .clip(RoundedCornerShape(topStartPercent = 50, topEndPercent = 50))
                .background(color = item.color.toComposeColor()),
        )

        Spacer(modifier = Modifier.width(dimensionResource(R.dimen.transit_header_spacing)))

        Column {
            TetText(
                text = item.departureStopName,
                modifier = Modifier.clearAndSetSemantics {},
                style = TetTheme.typography.body,
                textDecoration = if (item.isCancelled) TextDecoration.LineThrough else null,
            )

            // An empty quayName hides both the platform row and the small spacer above it.
            if (item.quayName.isNotEmpty()) {
                Spacer(modifier = Modifier.height(dimensionResource(R.dimen.transit_header_platform_spacing)))
                TransitHeaderPlatformName(
                    modifier = Modifier.clearAndSetSemantics {},
                    quayName = item.quayName,
                    quayType = item.quayType,
                )
            }

            // Both the flag and a non-null quayId are needed to show the message. If the message
            // is skipped, one section-sized spacer takes the place of the 12dp gap, the message
            // and the trailing spacer.
            if (item.showAccessibilityInfo && item.quayId != null) {
                Spacer(modifier = Modifier.height(12.dp))
                TravelAccessibilityMessage(
                    onClicked = onAccessibilityClicked,
                )
                Spacer(modifier = Modifier.height(dimensionResource(R.dimen.transit_header_spacing)))
            } else {
                Spacer(modifier = Modifier.height(dimensionResource(R.dimen.transit_header_section_spacing)))
            }

            // Line badge, destination and occupancy
            Row {
                // The badge takes its colour, mode icon, public code, text colour and small size
                // from the item. Its semantics are cleared, so only the row description is read.
                TransportBadge(
                    PuckContent.IconAndLabel(
                        item.color.toComposeColor(),
                        item.transportModeDetails.transportMode.getModeIconRes(),
                        item.linePublicCode,
                        item.transportModeDetails.textColor.toComposeColor(),
                        TripSize.SMALL,
                    ),
                    Modifier.clearAndSetSemantics {},
                )
                Spacer(modifier = Modifier.width(dimensionResource(R.dimen.transit_header_detail_spacing)))
                Column {
                    TetText(
                        text = item.lineName,
                        modifier = Modifier.clearAndSetSemantics {},
                        textDecoration = if (item.isCancelled) TextDecoration.LineThrough else null,
                    )
                    // Occupancy shows only when capacity data exists and the leg is not cancelled.
                    // The status text depends on both the capacity indicator and the prediction
                    // quality, and taps go to onCapacityClicked.
                    if (item.quayCapacity != null && !item.isCancelled) {
                        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.transit_header_detail_spacing)))
                        CapacityIndicator(
                            item.quayCapacity.capacityIndicator.getOccupancyIconTintRes(),
                            stringResource(
                                item.quayCapacity.capacityIndicator.getOccupancyStatusRes(item.quayCapacity.predictionQuality),
                            ),
                            onCapacityClicked,
                        )
                    }
                    // This trailing spacer stays even when the capacity indicator is hidden, which
                    // keeps space under the line name.
                    Spacer(modifier = Modifier.height(dimensionResource(R.dimen.transit_header_detail_spacing)))
                }
            }
        }
    }
}

/**
 * Puts only the item's prepared description on the row. Because the children clear their own
 * semantics, a change to the header's spoken text has to be made in item.contentDescription.
 */
private fun SemanticsPropertyReceiver.applyItemSemantics(item: TravelDetailsItem.TransitHeader) {
    contentDescription = item.contentDescription
}

/**
 * Lays out the quay type as a secondary-coloured caption, centred vertically, then the quay name
 * in a Puck 6dp to its right. TransitHeaderItem passes a modifier that clears semantics, so this
 * row is not read on its own.
 */
@Composable
fun TransitHeaderPlatformName(
    modifier: Modifier,
    quayName: String,
    quayType: String,
) {
    Row(
        modifier = modifier,
    ) {
        TetText(
            text = quayType,
            modifier = Modifier.align(Alignment.CenterVertically),
            style = TetTheme.typography.caption,
            color = TetTheme.colors.text.secondary,
        )
        Spacer(modifier = Modifier.width(6.dp))
        Puck(quayName)
    }
}

/**
 * Previews the header with platform data, which makes the platform row and its spacer appear.
 */
@Preview
@Composable
private fun TransitHeaderPlatformNamePreview() {
    TetTheme {
        TransitHeaderItem(
            item = TransitHeaderPreviews.headerPreviewWithPlatform,
            lineHeight = 0.dp,
            onAccessibilityClicked = {},
            onCapacityClicked = {},
        )
    }
}
