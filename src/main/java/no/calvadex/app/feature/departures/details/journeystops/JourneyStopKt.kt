/*
 * Renders one row of a journey's stop list: a departure time beside a stop indicator, a line
 * segment coloured separately above and below the stop, then the stop name with optional delay,
 * boarding and capacity details. JourneyStop reads everything from one JourneyStopListItem and
 * hands two colours from getLineColour to JourneyStopLine. Selection switches the time and name to
 * bold primary text, and a cancelled status strikes both through. The row merges its children into
 * one accessibility node that uses the item's own description. A themed preview shows a sample
 * item.
 */
package no.calvadex.app.feature.departures.details.journeystops

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import location2.GeoPoint
import java.time.LocalDateTime
import no.calvadex.app.R
import no.calvadex.app.common.extensions.getOccupancyIconTintRes
import no.calvadex.app.common.extensions.getOccupancyLabelRes
import no.calvadex.app.common.extensions.toComposeColor
import no.calvadex.app.compose.common.ComposableWithDependentWidth
import no.calvadex.app.compose.common.JourneyStopIndicator
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.departure.DepartureStatus as DepartureStatusView
import no.renbeto.ds.view.departure.RealtimeIndicator
import no.renbeto.ds.view.text.TetText
import no.renbeto.ds.view.trip.CapacityIndicator
import preview.ThemePreviews
import travel.model.DepartureStatus
import travel.model.ThemeColor

/**
 * The caller decides whether the stop indicator is visible and what a tap on the capacity
 * indicator does; everything else comes from the item.
 */
@Composable
internal fun JourneyStop(
    journeyStop: JourneyStopListItem,
    isIndicatorVisible: Boolean,
    onCapacityClicked: () -> Unit,
) {
    // Upper and lower colours are resolved independently, so with upper PASSED and lower FUTURE
    // the segment above the stop takes the line colour and the segment below turns neutral.
    val upperColor = getLineColour(
        timing = journeyStop.upperLineColourStatus,
        lineColour = journeyStop.lineColor?.toComposeColor(),
    )
    val lowerColor = getLineColour(
        timing = journeyStop.lowerLineColourStatus,
        lineColour = journeyStop.lineColor?.toComposeColor(),
    )
    // Only Cancelled adds a strike-through; every other status, Realtime included, leaves the time
    // and name undecorated.
    val indicatorDecorationStyle = when (journeyStop.state) {
        DepartureStatus.Cancelled -> TextDecoration.LineThrough
        else -> TextDecoration.None
    }
    // The selected flag drives both the style and the colour, so the time and the name always
    // change together.
    val indicatorLabelStyle = if (journeyStop.stopType.selected) {
        TetTheme.typography.tidUi14Bold
    } else {
        TetTheme.typography.label
    }
    // Unselected stops use secondary text, which makes the selected stop stand out.
    val indicatorTextColor = if (journeyStop.stopType.selected) {
        TetTheme.colors.text.primary
    } else {
        TetTheme.colors.text.secondary
    }

    // A Min intrinsic height gives the row a definite height that its children can size against.
    // Top padding is added only on the first stop and bottom padding only on the last, so the rows
    // in between have no vertical padding. Merging descendants makes screen readers announce the
    // item's content description instead of each text.
    Row(
        modifier = Modifier
            .height(IntrinsicSize.Min)
            .padding(
                top = if (journeyStop.isFirstStop) dimensionResource(R.dimen.journey_stop_spacing) else 0.dp,
                bottom = if (journeyStop.isLastStop) dimensionResource(R.dimen.journey_stop_bottom_padding) else 0.dp,
            )
            .padding(horizontal = dimensionResource(R.dimen.journey_stop_horizontal_padding))
            .semantics(mergeDescendants = true) { contentDescription = journeyStop.contentDescription },
    ) {
        // Location label with the stop indicator beside it.
        ComposableWithDependentWidth(
            centered = false,
            content = {
                TetText(
                    text = journeyStop.departureTime,
                    modifier = Modifier.padding(top = 12.dp),
                    style = indicatorLabelStyle.copy(textDecoration = indicatorDecorationStyle),
                    color = indicatorTextColor,
                )
            },
            referenceComponent = {
                JourneyStopIndicator(isIndicatorVisible = isIndicatorVisible)
            },
        )

        // The line sits between the time and the details column and receives both resolved
        // colours.
        JourneyStopLine(journeyStop, upperColor, lowerColor)

        // Column containing the stop name and metadata
        Column(
            modifier = Modifier
                .padding(
                    start = dimensionResource(R.dimen.journey_stop_start_padding),
                    end = dimensionResource(R.dimen.journey_stop_horizontal_padding),
                )
                .padding(vertical = 12.dp),
        ) {
            // Stop name
            TetText(
                text = journeyStop.stopName,
                style = indicatorLabelStyle.copy(textDecoration = indicatorDecorationStyle),
                color = indicatorTextColor,
            )

            // Delay note with its status icon, if present
            if (journeyStop.originalDepartureTimeText == null) {
                // no-op

            } else {
                // This row appears only when originalDepartureTimeText is non-null.
                Row(
                    modifier = Modifier.padding(top = dimensionResource(R.dimen.journey_stop_spacing)),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The icon always shows the DELAYED status at 14.dp, whatever the item's
                    // state.
                    RealtimeIndicator(14.dp, DepartureStatusView.DELAYED)
                    Spacer(Modifier.width(dimensionResource(R.dimen.journey_stop_spacing)))
                    TetText(
                        text = journeyStop.originalDepartureTimeText,
                        style = TetTheme.typography.caption,
                    )
                }
            }
            // A null boarding note adds nothing, not even its top padding.
            journeyStop.boardingInfo?.let { quayDescription ->
                TetText(
                    text = quayDescription,
                    modifier = Modifier.padding(top = dimensionResource(R.dimen.journey_stop_start_padding)),
                    style = TetTheme.typography.caption,
                    color = TetTheme.colors.text.secondary,
                )
            }

            // The spacer and capacity indicator appear only when capacity is known. A null
            // capacity leaves no gap.
            journeyStop.capacity?.let { occupancyStatus ->
                Spacer(modifier = Modifier.height(6.dp))
                // The icon tint and the spoken label both come from the same capacityIndicator
                // value, so they cannot disagree.
                CapacityIndicator(
                    icon = occupancyStatus.capacityIndicator.getOccupancyIconTintRes(),
                    contentDescription = stringResource(occupancyStatus.capacityIndicator.getOccupancyLabelRes()),
                    onClick = onCapacityClicked,
                )
            }
        }
    }
}

/**
 * The preview renders a single stop with the indicator visible and a capacity click that does
 * nothing.
 */
@ThemePreviews
@Composable
private fun JourneyStopPreview() {
    // Every argument except contentDescription is positional, so their order must follow the
    // JourneyStopListItem constructor.
    val journeyStop = JourneyStopListItem(
        "NSR:StopPlace:58366",
        "12:37",
        "Jernbanetorget",
        ThemeColor.createGrey(),
        R.drawable.ic_transport_bus,
        JourneyStopTiming.PASSED,
        JourneyStopTiming.FUTURE,
        false,
        false,
        GeoPoint(59.911425, 10.749736),
        "NSR:Quay:7203",
        null,
        LocalDateTime.now(),
        "Original departure time at 12:45",
        "",
        JourneyStopState.IntermediateStop(true, false),
        DepartureStatus.Realtime,
        contentDescription = "",
    )
    // TetTheme must wrap the content so that the TetTheme colours and typography read inside
    // JourneyStop resolve.
    TetTheme {
        Surface(modifier = Modifier.background(TetTheme.colors.palette.background)) {
            JourneyStop(
                journeyStop = journeyStop,
                isIndicatorVisible = true,
                onCapacityClicked = {},
            )
        }
    }
}

/**
 * It is composable because it reads TetTheme colours. PASSED uses the line colour, or primary when
 * that colour is null. FUTURE always uses neutral and ignores the line colour. The when has no
 * else branch, so a new JourneyStopTiming value will not compile until it is handled here.
 */
@Composable
private fun getLineColour(
    timing: JourneyStopTiming,
    lineColour: Color?,
): Color {
    return when (timing) {
        JourneyStopTiming.PASSED -> lineColour ?: TetTheme.colors.palette.primary
        JourneyStopTiming.FUTURE -> TetTheme.colors.palette.neutral
    }
}
