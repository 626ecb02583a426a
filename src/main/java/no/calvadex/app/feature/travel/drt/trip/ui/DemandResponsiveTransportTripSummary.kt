/*
 * Renders a trip summary as a vertical list of steps, where each step is a row made of a time
 * column, a coloured vertical line segment and text. The public composable walks the state's steps
 * and, by each step's state, decides which slots of one shared item composable to fill. That item
 * stacks an optional top row, a middle line segment and an optional bottom row, and it rounds a
 * line end only where no neighbouring row continues the line. The width that the list container
 * passes to its content is handed to every item as minHeight, where it sets the width of the time
 * column. A click anywhere on an item goes to the callback chosen by that step's state.
 */
package no.calvadex.app.feature.travel.drt.trip.ui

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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import travel.details.detailitems.TravelDetailsItemsList
import no.calvadex.app.R
import no.calvadex.app.compose.common.measureDepartureAndArrivalTime
import no.calvadex.app.feature.travel.drt.trip.DemandResponseTransportViewState.TripSummaryState
import no.renbeto.ds.common.extensions.onCondition
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.text.TetText
import no.renbeto.ds.view.trip.PuckContent
import no.renbeto.ds.view.trip.TransportBadge
import no.renbeto.ds.view.trip.TripSize
import preview.ComponentPreview

/**
 *
 * This component renders the demand responsive transport trip summary.
 *
 * @param state the [DemandResponseTransportViewState.TripSummaryState] to be rendered
 * @param onWalkLegClicked when a walk leg is clicked, invokes this callback with the Step as arg
 * @param onTransitLegClicked when a pickup leg is clicked, invokes this callback with the Step as arg
 * @param onDropOffLegClicked when a drop-off leg is clicked, invokes this callback with the Step as arg
 *
 */
@Composable
fun DemandResponsiveTransportTripSummary(
    state: TripSummaryState,
    onWalkLegClicked: (TripSummaryState.Step) -> Unit,
    onTransitLegClicked: (TripSummaryState.Step) -> Unit,
    onDropOffLegClicked: (TripSummaryState.Step) -> Unit,
) {
    // The content lambda gets a width from the container and passes it to every item, so all time
    // columns line up. The container's width lambda is built from state.is24Hours.
    TravelDetailsItemsList(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = dimensionResource(R.dimen.content_spacing),
                vertical = 24.dp,
            )
            .background(color = TetTheme.colors.palette.background),
        content = { width ->
            Column(
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                // Steps are drawn in list order. The index is used only to add space before a walk
                // step that comes first.
                state.steps.forEachIndexed { index, step ->
                    when (step.stepState) {
                        TripSummaryState.StepState.WALK -> {
                            // Only a walk step at index 0 gets this leading spacer. A first step
                            // of any other kind does not get it.
                            if (index == 0) {
                                Spacer(modifier = Modifier.height(dimensionResource(R.dimen.content_spacing)))
                            }
                            // This walk item has no topText, so it has no bottom row. Its top row
                            // appears only when walkLegTime is non-null. Because no colour is
                            // passed, the line uses the default line colour.
                            DemandResponsiveTransportTravelItem(
                                title = step.startTime,
                                topBadgeText = step.walkLegTime,
                                bottomText = step.description,
                                minHeight = width,
                                label = step.description ?: "",
                                onClick = {
                                    onWalkLegClicked(step)
                                },
                            )
                        }

                        // This pickup item has no bottomText, so the item-level label is not set.
                        // The bottom row announces the label instead. The badge replaces the
                        // secondary text when isEndPositionVisible is true.
                        TripSummaryState.StepState.PICKUP -> {
                            DemandResponsiveTransportTravelItem(
                                title = step.startTime,
                                topBadgeText = step.walkLegTime,
                                bottomBadgeText = step.endTime,
                                topText = step.placeName,
                                minHeight = width,
                                label = step.description ?: "",
                                showBadge = step.isEndPositionVisible,
                                color = TetTheme.colors.palette.accent,
                                onClick = {
                                    onTransitLegClicked(step)
                                },
                            )
                        }

                        // This drop-off item has no top badge, so the top of its middle line is
                        // rounded. Its placeName and endTime go in the bottom row.
                        TripSummaryState.StepState.DROP_OFF -> {
                            DemandResponsiveTransportTravelItem(
                                bottomBadgeText = step.endTime,
                                topText = step.placeName,
                                bottomText = step.description,
                                minHeight = width,
                                label = step.description ?: "",
                                onClick = {
                                    onDropOffLegClicked(step)
                                },
                            )
                        }

                        // The END state renders nothing, so it adds no item.
                        TripSummaryState.StepState.END -> {}
                    }
                }
            }
        },
        widthMeasureLayout = {
            state.is24Hours.measureDepartureAndArrivalTime()
        },
    )
}

/**
 * The preview uses only the first state from the provider, because limit is 1.
 */
@ComponentPreview()
@Composable
private fun DemandResponsiveTransportTripSummaryPreview(
    @PreviewParameter(
        provider = TripSummaryItemProvider::class,
        limit = 1,
    ) state: TripSummaryState,
) {
    TetTheme {
        DemandResponsiveTransportTripSummary(
            state = state,
            onWalkLegClicked = {},
            onTransitLegClicked = {},
            onDropOffLegClicked = {},
        )
    }
}

/**
 * Draws the closing row of an item: the time on the left, the line segment rounded at its bottom,
 * and the place text on the right.
 */
@Suppress("LongParameterList")
@Composable
private fun DemandResponsiveTransportBottomTravelItem(
    showLabel: Boolean,
    label: String,
    minHeight: Dp,
    text: String?,
    color: Color,
    description: String?,
) {
    Row(
        modifier = Modifier
            .height(IntrinsicSize.Min)
            .fillMaxWidth()
            .clearAndSetSemantics {
                // This row is only drawn when topText exists. In that case, showLabel matches the
                // condition under which the parent column sets the label. So exactly one of the
                // two gives the label, and the row's own children stay silent.
                if (!showLabel) {
                    contentDescription = label
                }
            },
    ) {
        // The box width matches the middle row's leading spacer, so this row's line sits directly
        // under the middle segment.
        Box(
            modifier = Modifier
                .width(minHeight),
        ) {
            TetText(
                text = text ?: "",
                style = TetTheme.typography.body,
                textAlign = TextAlign.Start,
            )
        }
        Spacer(modifier = Modifier.width(dimensionResource(R.dimen.content_spacing)))
        // The line ends rounded at the bottom
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .width(10.dp)
                .clip(
                    RoundedCornerShape(
                        bottomEndPercent = 50,
                        bottomStartPercent = 50,
                    ),
                )
                .background(color = color),
        )
        // A null description shows as empty text, which keeps the row's layout in place.
        TetText(
            text = description ?: "",
            modifier = Modifier.padding(start = dimensionResource(R.dimen.content_spacing)),
            style = TetTheme.typography.body,
        )
    }
}

/**
 * Draws the opening row of an item: the time, the line segment rounded at its top, and the top
 * badge text on the right.
 */
@Suppress("LongParameterList")
@Composable
private fun DemandResponsiveTransportTopTravelItem(
    showLabel: Boolean,
    label: String?,
    minHeight: Dp,
    text: String?,
    color: Color,
    description: String?,
) {
    Row(
        modifier = Modifier
            .height(IntrinsicSize.Min)
            .clearAndSetSemantics {
                // Callers pass showLabel = hasBottomText together with that same bottom text as
                // the label, so whenever showLabel is true the label is non-null and the fallback
                // to empty is not reached.
                if (showLabel) {
                    contentDescription = label ?: ""
                }
            },
    ) {
        Box(
            modifier = Modifier
                .width(minHeight),
        ) {
            TetText(
                text = text ?: "",
                style = TetTheme.typography.body,
                textAlign = TextAlign.Start,
            )
        }
        Spacer(modifier = Modifier.width(dimensionResource(R.dimen.content_spacing)))
        // The line starts rounded at the top
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .width(10.dp)
                .clip(
                    RoundedCornerShape(
                        topStartPercent = 50,
                        topEndPercent = 50,
                    ),
                )
                .background(color = color),
        )
        TetText(
            text = description ?: "",
            modifier = Modifier.padding(start = dimensionResource(R.dimen.content_spacing)),
            style = TetTheme.typography.body,
        )
    }
}

/**
 * Builds one step from three stacked parts: an optional top row, a middle line segment with a
 * badge or secondary text, and an optional bottom row. Each part is chosen by which optional texts
 * are non-null.
 */
@Composable
private fun DemandResponsiveTransportTravelItem(
    title: String? = null,
    topBadgeText: String? = null,
    bottomBadgeText: String? = null,
    topText: String? = null,
    bottomText: String? = null,
    minHeight: Dp,
    label: String,
    showBadge: Boolean = false,
    color: Color? = null,
    onClick: () -> Unit,
) {
    // These three null checks decide the layout, the line rounding, the spacing and the semantics
    // below.
    val hasTopBadge = topBadgeText != null
    val hasBottomText = bottomText != null
    val hasTopText = topText != null
    // A null colour falls back to the theme's line colour. The walk and drop-off steps rely on
    // this fallback.
    val colorOrDefault = color ?: TetTheme.colors.palette.line
    Column(
        modifier = Modifier
            .onCondition(hasBottomText && (hasTopBadge || hasTopText)) {
                this@onCondition.semantics {
                    contentDescription = label
                }
            }
            .background(color = TetTheme.colors.palette.background)
            .height(IntrinsicSize.Min)
            .fillMaxWidth()
            .padding(start = 4.dp)
            .clickable(onClick = { onClick() }),
    ) {
        // The top row is given the item's title as its time and the top badge text as its
        // right-hand text.
        if (hasTopBadge) {
            DemandResponsiveTransportTopTravelItem(
                showLabel = hasBottomText,
                label = bottomText,
                minHeight = minHeight,
                text = title,
                color = colorOrDefault,
                description = topBadgeText,
            )
        }
        // The leading spacers equal the time column width plus the content spacing, so this
        // segment lines up with the lines in the top and bottom rows.
        Row(
            modifier = Modifier.height(IntrinsicSize.Min),
        ) {
            Spacer(modifier = Modifier.width(minHeight))
            Spacer(modifier = Modifier.width(dimensionResource(R.dimen.content_spacing)))
            // Line ends are rounded where no top or bottom item continues the line
            val topCornerPercent = if (hasTopBadge) 0 else 50
            val bottomCornerPercent = if (hasTopText) 0 else 50
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .width(10.dp)
                    .clip(
                        RoundedCornerShape(
                            topStartPercent = topCornerPercent,
                            topEndPercent = topCornerPercent,
                            bottomEndPercent = bottomCornerPercent,
                            bottomStartPercent = bottomCornerPercent,
                        ),
                    )
                    .background(color = colorOrDefault),
            )
            // The top and bottom spacers are paired as 30/20 for a walk item with a top badge,
            // 20/30 for a drop-off item, and 24/24 otherwise. If an item has a top badge, top text
            // and bottom text together, the first branch wins.
            val topSpacerHeight = if (hasTopBadge && hasBottomText) {
                30.dp
            } else if (hasTopText && hasBottomText) {
                20.dp
            } else {
                24.dp
            }
            Column {
                Spacer(modifier = Modifier.height(topSpacerHeight))
                // The badge is hidden from accessibility, so only the label describes the step.
                if (showBadge) {
                    TransportBadge(
                        modifier = Modifier
                            .clearAndSetSemantics {}
                            .padding(start = dimensionResource(R.dimen.content_spacing)),
                        badge = PuckContent.IconAndLabel(
                            backgroundColor = TetTheme.colors.badge.background,
                            iconRes = R.drawable.badge_icon,
                            text = stringResource(R.string.badge_text),
                            size = TripSize.SMALL,
                        ),
                    )
                }
                // The secondary text and the badge never show together. The badge takes priority.
                if (hasBottomText && !showBadge) {
                    TetText(
                        text = bottomText ?: "",
                        modifier = Modifier
                            .padding(start = dimensionResource(R.dimen.content_spacing)),
                        style = TetTheme.typography.body,
                        color = TetTheme.colors.palette.secondaryText,
                    )
                }
                // This spacer mirrors the top spacer, which keeps the content vertically placed
                // within the segment.
                Spacer(
                    modifier = Modifier.height(
                        if (hasTopBadge && hasBottomText) {
                            20.dp
                        } else if (hasTopText && hasBottomText) {
                            30.dp
                        } else {
                            24.dp
                        },
                    ),
                )
            }
        }
        // The bottom row shows bottomBadgeText as its time and topText as its right-hand text, and
        // it receives the full label for accessibility.
        if (hasTopText) {
            DemandResponsiveTransportBottomTravelItem(
                showLabel = hasBottomText,
                label = label,
                minHeight = minHeight,
                text = bottomBadgeText,
                color = colorOrDefault,
                description = topText,
            )
        }
    }
}
