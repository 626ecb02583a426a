/*
 * Lays out a row of transit leg badges so it fits the available width. It falls back from labelled
 * badges to icon-only badges, and then to a cut-off row with an overflow count.
 * DynamicTransitLegsLayout passes its constraints to measureLegs, which subcomposes the caller's
 * legsRow in each style and measures it to choose one. RenteBexList is a row that can serve as
 * that legsRow, drawing badges for a given style and visible count. The leg and label slots are
 * used only to estimate how much width one icon and the count label take.
 */
package no.renbeto.ds.view.trip

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.hideFromAccessibility
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import designsystem.R
import no.renbeto.ds.themes.TetTheme
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import preview.PreviewMarker

/**
 * legsRow is called with a style and a visible count, and the count is 0 except in the TRUNCATED
 * style.
 */
@Composable
fun DynamicTransitLegsLayout(
    modifier: Modifier,
    tripLegsDataList: List<PuckContent>,
    leg: @Composable (data: PuckContent) -> Unit,
    label: @Composable (data: String) -> Unit,
    legsRow: @Composable (style: TripLabelStyle, maxVisible: Int) -> Unit
) {
    SubcomposeLayout(modifier = modifier) { constraints ->
        this@SubcomposeLayout.measureLegs(tripLegsDataList, legsRow, leg, label, constraints)
    }
}

/**
 * Picks the widest layout that fits: the full row, then an icon-only row,
 * and finally a truncated row followed by a "+N" label for the hidden legs.
 */
@Suppress("CyclomaticComplexMethod")
private fun SubcomposeMeasureScope.measureLegs(
    tripLegsDataList: List<PuckContent>,
    legsRow: @Composable (style: TripLabelStyle, maxVisible: Int) -> Unit,
    leg: @Composable (data: PuckContent) -> Unit,
    label: @Composable (data: String) -> Unit,
    constraints: Constraints
): MeasureResult {
    val maxWidth = constraints.maxWidth

    // Measuring with empty Constraints() leaves the width unbounded, which gives the row's natural
    // width. The check below uses strict less-than, so a row exactly as wide as maxWidth falls
    // through to the next style.
    val fullSize = subcompose("full") {
        legsRow(TripLabelStyle.FULL, 0)
    }.firstOrNull()?.measure(Constraints())?.width?.let { it } ?: 0

    var placeable: Placeable? = null
    if (fullSize < maxWidth) {
        // The same row is composed again under its own slot key so it can be measured a second
        // time, now against the real constraints.
        placeable = subcompose("contentFull") {
            legsRow(TripLabelStyle.FULL, 0)
        }.firstOrNull()?.measure(constraints)
    } else {
        val iconSize = subcompose("icon") {
            legsRow(TripLabelStyle.ICON_ONLY, 0)
        }.firstOrNull()?.measure(Constraints())?.width?.let { it } ?: 0

        if (iconSize < maxWidth) {
            placeable = subcompose("contentIcon") {
                legsRow(TripLabelStyle.ICON_ONLY, 0)
            }.firstOrNull()?.measure(constraints)

        } else {
            // A single icon-only leg, used to estimate how many legs fit in the row.
            val legIcon = when (val data = tripLegsDataList.firstOrNull()) {
                is PuckContent.IconAndLabel -> {
                    // A labelled leg is reduced to its icon, so the estimate matches an icon-only
                    // badge.
                    PuckContent.Icon(
                        backgroundColor = data.backgroundColor,
                        iconRes = data.iconRes,
                        size = data.size
                    )
                }
                is PuckContent.Icon -> {
                    data
                }
                // An empty list falls back to a gray, medium generic transit icon.
                null -> {
                    PuckContent.Icon(
                        backgroundColor = Color.Gray,
                        iconRes = R.drawable.ic_transit_leg,
                        size = TripSize.MEDIUM
                    )
                }
                else -> {
                    // Any other leg gets the generic transit icon with its own background colour
                    // and size.
                    PuckContent.Icon(
                        backgroundColor = data.backgroundColor,
                        iconRes = R.drawable.ic_transit_leg,
                        size = data.size
                    )
                }
            }
            val oneIconSize = subcompose("iconLeg") {
                leg(legIcon)
            }.firstOrNull()?.measure(Constraints())

            // This first guess keeps one slot free for the count label. For example, maxWidth 300
            // and icon width 40 give 300 / 40 - 1 = 6, and with 10 legs the label reads "+ 4".
            var maxVisible = maxWidth / (oneIconSize?.width?.let { it } ?: 0) - 1
            val labelSize = subcompose("label") {
                label("+ " + (tripLegsDataList.size - maxVisible))
            }.firstOrNull()?.measure(Constraints())

            val labelSizeWidth = labelSize?.width?.let { it } ?: 0
            // The guess is refined with the measured label width and a 4 dp gap. A 30 px label at
            // density 2 (an 8 px gap) gives (300 - 30 - 8) / 40 = 6. The single-icon width leaves
            // out the spacing between legs.
            maxVisible = (maxWidth - labelSizeWidth - 4.dp.toPx().toInt()) / (oneIconSize?.width?.let { it } ?: 0)
            val truncateSize = subcompose("truncatedRow") {
                legsRow(TripLabelStyle.TRUNCATED, maxVisible)
            }.firstOrNull()?.measure(Constraints())?.width?.let { it } ?: 0

            // If the truncated row still reaches maxWidth, one leg is dropped, and only a single
            // step back is taken.
            if (truncateSize >= maxWidth) {
                maxVisible--
            }

            // The final composition is measured against the incoming constraints and becomes the
            // placeable laid out below.
            placeable = subcompose("finalContent") {
                legsRow(TripLabelStyle.TRUNCATED, maxVisible)
            }.map { measurable -> measurable.measure(constraints) }
                .firstOrNull()
        }

    }

    // With no placeable, the layout is 0 by 0 and nothing is placed.
    val width = placeable?.width?.let { it } ?: 0
    val height = placeable?.height?.let { it } ?: 0
    return layout(width, height) {
        placeable?.place(0, 0)
    }
}

@Composable
fun RenteBexList(
    tripBadges: List<PuckContent>,
    displayMode: TripLabelStyle,
    maxVisible: Int = 0
) {
    // Negative counts are treated as zero.
    val visibleCount = maxVisible.coerceAtLeast(0)
    val legsToDisplay =
        if (displayMode == TripLabelStyle.TRUNCATED && visibleCount <= tripBadges.size) {
            tripBadges.subList(0, visibleCount)
        } else {
            tripBadges
        }

    // The badges are merged into one node and hidden from accessibility, so screen readers get
    // nothing from this row.
    Row(
        modifier = Modifier.semantics(mergeDescendants = true) { hideFromAccessibility() },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        legsToDisplay.forEachIndexed { index, item ->
            val basePuck = item

            val finalPuck = when (displayMode) {
                // Icon-based styles strip the text from labelled badges, keeping the icon,
                // colours, size, walk flag and notice icon.
                TripLabelStyle.ICON_ONLY,
                TripLabelStyle.TRUNCATED -> {
                    if (basePuck is PuckContent.IconAndLabel) {
                        PuckContent.Icon(
                            iconRes = basePuck.iconRes,
                            backgroundColor = basePuck.backgroundColor,
                            contentColor = basePuck.contentColor,
                            size = basePuck.size,
                            isWalkLeg = basePuck.isWalkLeg,
                            noticeIcon = basePuck.noticeIcon
                        )
                    } else {
                        basePuck
                    }
                }
                TripLabelStyle.FULL -> basePuck
            }

            TransportBadge(badge = finalPuck)

            // Spacing goes between badges only, not after the last one.
            if (index != legsToDisplay.lastIndex) {
                Spacer(modifier = Modifier.width(dimensionResource(R.dimen.trip_leg_spacing)))
            }
        }

        // For example, 7 badges with maxVisible 4 show four badges and then "+3". The raw
        // maxVisible gates this block, while hiddenCount uses the clamped count.
        if (displayMode == TripLabelStyle.TRUNCATED && maxVisible < tripBadges.size) {
            val hiddenCount = tripBadges.size - visibleCount
            if (hiddenCount > 0) {
                Spacer(modifier = Modifier.width(dimensionResource(R.dimen.trip_leg_spacing)))
                TransportBadge(
                    badge = PuckContent.Label(
                        backgroundColor = TetTheme.colors.badge.overflowBackground,
                        text = "+$hiddenCount"
                    )
                )
            }
        }
    }
}

@PreviewMarker
@Composable
private fun RenteBexListPreview(
    @PreviewParameter(TripItemList::class)
    list: List<PuckContent>
) {
    TetTheme {
        // FULL ignores maxVisible, so every preview item is shown.
        RenteBexList(
            tripBadges = list,
            displayMode = TripLabelStyle.FULL,
            maxVisible = 3
        )
    }
}
