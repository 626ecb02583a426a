/*
 * Draws one walking or cycling leg of a travel-details timeline as a column with up to three rows:
 * an optional departure row, a middle row with a vertical coloured line and an optional clickable
 * duration, and an optional arrival row. The data item's three flags (isStartPositionVisible,
 * isEndPositionVisible, isDurationVisible) decide which rows appear, how the line's ends are
 * rounded, the spacer heights around the duration, and which node carries the accessibility text.
 * Every row starts with a horizontalSpacing-wide slot, so the lines of stacked items line up.
 * TravelDetailsItemsList can supply that width by measuring a separate layout before composing the
 * real content.
 */
package travel.details.detailitems

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import no.calvadex.app.AppResources
import no.calvadex.app.common.extensions.toComposeColor
import no.calvadex.app.feature.travel.details.TravelDetailsItem
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.text.TetText
import preview.ComponentPreview
import androidx.compose.ui.res.dimensionResource
import travel.model.MainMode

@Composable
internal fun WalkingOrCyclingItem(
    horizontalSpacing: Dp,
    travelType: MainMode,
    data: TravelDetailsItem.WalkingOrCycling,
    onWalkBikeDurationClicked: () -> Unit,
) {
    // Branches are tried in order, so the first one wins. With a duration and at least one visible
    // stop, the whole column gets one merged contentDescription and no card styling, even for Walk
    // or BicycleRide. Otherwise, walk and bicycle legs get a rounded surface card with top and
    // start padding. Any other mode gets no extra styling.
    val containerModifier =
        when {
            data.isDurationVisible && (data.isStartPositionVisible || data.isEndPositionVisible) ->
                Modifier
                    .semantics {
                        contentDescription = data.contentTalkbackText
                    }

            travelType == MainMode.Walk || travelType == MainMode.BicycleRide -> {
                Modifier
                    .clip(RoundedCornerShape(dimensionResource(AppResources.dimen.travel_details_spacing)))
                    .background(color = TetTheme.colors.palette.surface)
                    .padding(
                        top = dimensionResource(AppResources.dimen.travel_details_spacing),
                        start = dimensionResource(AppResources.dimen.travel_details_spacing),
                    )
            }

            else -> Modifier
        }

    // containerModifier comes first, so its clip, background and padding wrap the sizing and the
    // 12dp bottom padding that follow.
    Column(
        modifier =
            Modifier
                .then(containerModifier)
                .height(IntrinsicSize.Min)
                .fillMaxWidth()
                .padding(bottom = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        if (data.isStartPositionVisible) {
            // clearAndSetSemantics drops the semantics of the time and name texts below it. When a
            // duration is shown, the block sets nothing, so this row is silent and the
            // column-level description speaks for it. Without a duration, the row reads
            // departureContentDescription.
            Row(
                modifier =
                    Modifier
                        .height(IntrinsicSize.Min)
                        .clearAndSetSemantics {
                            if (!data.isDurationVisible) {
                                contentDescription = data.departureContentDescription
                            }
                        },
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The departure time is end-aligned inside a box of exactly horizontalSpacing.
                // This keeps the line at the same x position as the middle row, which reserves the
                // same width with an empty spacer.
                Box(
                    modifier =
                        Modifier
                            .width(horizontalSpacing),
                ) {
                    TetText(
                        text = data.departureTime,
                        style = TetTheme.typography.bodyMedium,
                        textAlign = TextAlign.End,
                    )
                }

                Spacer(
                    modifier =
                        Modifier
                            .width(dimensionResource(AppResources.dimen.travel_details_spacing)),
                )
                // fillMaxHeight works here because the row's height is IntrinsicSize.Min. The
                // segment therefore stretches to the text height, and its rounded top forms the
                // upper cap that the middle-row line continues.
                Box(
                    modifier =
                        Modifier
                            .fillMaxHeight()
                            .width(10.dp)
                            .clip(RoundedCornerShape(topStartPercent = 50, topEndPercent = 50))
                            .background(color = data.transportModeDetails.color.toComposeColor()),
                )
                TetText(
                    modifier =
                        Modifier
                            .padding(
                                start = dimensionResource(AppResources.dimen.travel_details_spacing),
                            ),
                    text = data.departureName,
                    style = TetTheme.typography.bodyMedium,
                )
            }
        }
        Row(
            modifier =
                Modifier
                    .height(IntrinsicSize.Min),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // These two spacers add up to the time box plus the gap used in the stop rows, so the
            // middle line sits directly under the departure cap.
            Spacer(
                modifier =
                    Modifier
                        .width(horizontalSpacing),
            )
            Spacer(
                modifier =
                    Modifier
                        .width(dimensionResource(AppResources.dimen.travel_details_spacing)),
            )
            // The line's ends are rounded unless a stop row continues it
            val topCornerPercent = if (data.isStartPositionVisible) 0 else 50
            // Example: with both stops visible, both percentages are 0 and the segment is square,
            // joining the caps above and below. With neither stop visible, both are 50 and the
            // segment is a pill.
            val bottomCornerPercent = if (data.isEndPositionVisible) 0 else 50
            // Bicycle rides draw DottedLine instead of the solid box, so topCornerPercent and
            // bottomCornerPercent only shape the walking line.
            if (travelType == MainMode.BicycleRide) {
                DottedLine(
                    Modifier
                        .fillMaxHeight()
                        .width(10.dp),
                    26.dp,
                    data.transportModeDetails.color.toComposeColor(),
                )
            } else {
                Box(
                    modifier =
                        Modifier
                            .fillMaxHeight()
                            .width(10.dp)
                            .clip(
                                RoundedCornerShape(
                                    topCornerPercent,
                                    topCornerPercent,
                                    bottomCornerPercent,
                                    bottomCornerPercent,
                                ),
                            ).background(color = data.transportModeDetails.color.toComposeColor()),
                )
            }
            // This pairs with the bottom spacer at the end of this column. Start plus duration
            // gives 30dp above and 20dp below. End plus duration gives 20dp above and 30dp below.
            // Either way the total is 50dp. When both stops are visible, the start branch is
            // checked first and wins. Every other case gives 24dp above and 24dp below.
            val topSpacing =
                when {
                    data.isStartPositionVisible && data.isDurationVisible -> 30.dp
                    data.isEndPositionVisible && data.isDurationVisible -> 20.dp
                    else -> 24.dp
                }
            Column {
                Spacer(
                    modifier =
                        Modifier
                            .height(topSpacing),
                )
                if (data.isDurationVisible) {
                    // This duration text is the item's only click target. mapOnClickLabel becomes
                    // the accessibility label for the click action. Because clickable comes before
                    // padding, the start padding is part of the touch area.
                    TetText(
                        modifier =
                            Modifier
                                .clickable(
                                    onClickLabel = data.mapOnClickLabel,
                                    onClick = onWalkBikeDurationClicked,
                                ).padding(
                                    start = dimensionResource(AppResources.dimen.travel_details_spacing),
                                ),
                        text = data.durationText,
                        style = TetTheme.typography.bodyMedium,
                        color = TetTheme.colors.text.link,
                        iconSize = dimensionResource(AppResources.dimen.duration_icon_size),
                        trailingIcon = AppResources.drawable.duration_info_icon,
                    )
                }
                Spacer(
                    modifier =
                        Modifier
                            .height(
                                when {
                                    // This mirrors topSpacing above with the two values swapped,
                                    // so the duration sits nearer the visible stop.
                                    data.isStartPositionVisible && data.isDurationVisible -> 20.dp
                                    data.isEndPositionVisible && data.isDurationVisible -> 30.dp
                                    else -> 24.dp
                                },
                            ),
                )
            }
        }
        if (data.isEndPositionVisible) {
            // This row mirrors the departure row. It clears its children's semantics and reads
            // arrivalContentDescription only when no duration is shown. Unlike the departure row,
            // it also fills the full width.
            Row(
                modifier =
                    Modifier
                        .height(IntrinsicSize.Min)
                        .fillMaxWidth()
                        .clearAndSetSemantics {
                            if (!data.isDurationVisible) {
                                contentDescription = data.arrivalContentDescription
                            }
                        },
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Box(
                    modifier =
                        Modifier
                            .width(horizontalSpacing),
                ) {
                    TetText(
                        text = data.arrivalTime,
                        style = TetTheme.typography.bodyMedium,
                        textAlign = TextAlign.End,
                    )
                }

                Spacer(
                    modifier =
                        Modifier
                            .width(dimensionResource(AppResources.dimen.travel_details_spacing)),
                )
                // This is the bottom cap: it is rounded only at the bottom and continues the
                // middle line's square lower end when isEndPositionVisible is true.
                Box(
                    modifier =
                        Modifier
                            .fillMaxHeight()
                            .width(10.dp)
                            .clip(RoundedCornerShape(bottomEndPercent = 50, bottomStartPercent = 50))
                            .background(color = data.transportModeDetails.color.toComposeColor()),
                )
                TetText(
                    modifier =
                        Modifier
                            .padding(
                                start = dimensionResource(AppResources.dimen.travel_details_spacing),
                            ),
                    text = data.arrivalName,
                    style = TetTheme.typography.bodyMedium,
                )
            }
        }
    }
}

/**
 * Stacks three data variants with 12dp gaps between them. Every call passes MainMode.Walk, so even
 * the cycling data is drawn with the solid line, not DottedLine.
 */
@ComponentPreview
@Composable
private fun WalkingOrCyclingPreview() {
    TetTheme {
        Column {
            WalkingOrCyclingItem(
                horizontalSpacing = 55.dp,
                travelType = MainMode.Walk,
                data = bicycleWalkItemPreview,
                onWalkBikeDurationClicked = { },
            )
            Spacer(
                modifier =
                    Modifier
                        .height(12.dp),
            )
            WalkingOrCyclingItem(
                horizontalSpacing = 55.dp,
                travelType = MainMode.Walk,
                data = walkItemPreview,
                onWalkBikeDurationClicked = { },
            )
            Spacer(
                modifier =
                    Modifier
                        .height(12.dp),
            )
            WalkingOrCyclingItem(
                horizontalSpacing = 55.dp,
                travelType = MainMode.Walk,
                data = cyclingItemPreview,
                onWalkBikeDurationClicked = { },
            )
        }
    }
}

/**
 * Renders walkItemPreview on its own, with the same walk styling as in the stacked preview.
 */
@ComponentPreview
@Composable
private fun WalkingOrCyclingToStopPreview() {
    TetTheme {
        WalkingOrCyclingItem(
            horizontalSpacing = 55.dp,
            travelType = MainMode.Walk,
            data = walkItemPreview,
            onWalkBikeDurationClicked = { },
        )
    }
}

/**
 * Renders the cycling data alone, again with MainMode.Walk.
 */
@ComponentPreview
@Composable
private fun CyclingPreview() {
    TetTheme {
        WalkingOrCyclingItem(
            horizontalSpacing = 55.dp,
            travelType = MainMode.Walk,
            data = cyclingItemPreview,
            onWalkBikeDurationClicked = { },
        )
    }
}

// Measures widthMeasureLayout first and hands its width to content.
@Composable
internal fun TravelDetailsItemsList(
    modifier: Modifier,
    content: @Composable (width: Dp) -> Unit,
    widthMeasureLayout: @Composable () -> Unit,
) {
    // Composition runs in two passes. The "width" slot is composed and measured first, and its
    // pixel width is turned into Dp for the "finalContent" slot. If either slot emits nothing,
    // first() throws NoSuchElementException.
    SubcomposeLayout(modifier = modifier) { constraints ->
        val childWidth =
            subcompose(
                slotId = "width",
            ) { widthMeasureLayout() }
                .first()
                .measure(Constraints())
                .width
        // The content is measured with the constraints this layout receives, unlike the unbounded
        // measure of the width slot.
        val children =
            subcompose(
                slotId = "finalContent",
            ) { content(childWidth.toDp()) }.map { it.measure(constraints) }
        // Only the first content child sizes and fills the layout. Any further children are
        // measured but never placed.
        val placeable = children.first()
        layout(
            width = placeable.width,
            height = placeable.height,
        ) {
            // The child is placed at the origin, and the layout is exactly its size, so nothing is
            // offset or clipped here.
            placeable.place(0, 0)
        }
    }
}

/**
 * Shows walkCollapsedPreview, a leg between stops rendered with walk styling.
 */
@ComponentPreview
@Composable
private fun WalkingOrCyclingBetweenStopPreview() {
    TetTheme {
        WalkingOrCyclingItem(
            horizontalSpacing = 55.dp,
            travelType = MainMode.Walk,
            data = walkCollapsedPreview,
            onWalkBikeDurationClicked = { },
        )
    }
}

/**
 * Shows walkExpandedPreview, a leg starting from a stop, through the same call shape as the other
 * previews.
 */
@ComponentPreview
@Composable
private fun WalkingOrCyclingFromStopPreview() {
    TetTheme {
        WalkingOrCyclingItem(
            horizontalSpacing = 55.dp,
            travelType = MainMode.Walk,
            data = walkExpandedPreview,
            onWalkBikeDurationClicked = { },
        )
    }
}
