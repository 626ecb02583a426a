/*
 * Draws the header row of a stop-place widget with Glance. The left column has a small time line,
 * optionally preceded by a tinted realtime icon, above the bold quay name. A circular refresh
 * button sits at the right edge when an action is given. The time text comes from
 * formatDepartureTime, which reads the device's 12/24-hour setting through the Glance LocalContext
 * and adds a date when the time is not on today's day of the year. A preview renders the header
 * inside the app's Glance theme.
 */
package no.calvadex.app.widget.linefavourite.ui

import android.content.Context
import android.text.format.DateFormat
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.sp
import androidx.glance.ColorFilter
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.LocalContext
import androidx.glance.action.Action
import androidx.glance.appwidget.components.CircleIconButton
import androidx.glance.layout.Alignment
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.size
import androidx.glance.layout.width
import androidx.glance.text.FontWeight
import androidx.glance.text.TextAlign
import androidx.glance.unit.ColorProvider
import glance.TetGlanceColors
import glance.TetGlanceDefaults
import glance.TetGlanceText
import glance.TetGlanceTheme
import java.time.LocalDateTime
import no.calvadex.app.AppResources
import no.calvadex.app.common.extensions.formatShortTime
import no.calvadex.app.common.extensions.formatWithPattern

@Composable
fun StopPlaceWidgetHeader(
    quayName: String,
    time: LocalDateTime?,
    refreshAction: Action?,
    isRealtime: Boolean
) {
    Row(
        modifier = GlanceModifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column {
            Row(verticalAlignment = Alignment.Vertical.CenterVertically) {
                // The realtime icon and its small spacer appear only when isRealtime is true, so
                // otherwise the time text starts at the left edge of the column.
                if (isRealtime) {
                    Image(
                        provider = ImageProvider(AppResources.Dimens.ic_realtime),
                        contentDescription = null,
                        colorFilter = ColorFilter.tint(ColorProvider(TetGlanceColors.colors.palette.realtime)),
                    )
                    Spacer(modifier = GlanceModifier.width(TetGlanceDefaults.glanceDimensionResource(AppResources.ResourceIdsF.spacing_small)))
                }
                TetGlanceText(
                    text = formatDepartureTime(time, LocalContext.current),
                    fontSize = 11.sp,
                    fontWeight = FontWeight.Normal,
                    textAlign = TextAlign.Center,
                    color = ColorProvider(TetGlanceColors.colors.palette.textSecondary),
                    maxLines = 1
                )
            }
            // defaultWeight lets the quay name take the column's remaining space, and maxLines = 1
            // keeps a long name to a single line.
            TetGlanceText(
                text = quayName,
                modifier = GlanceModifier.defaultWeight(),
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Start,
                maxLines = 1
            )
        }
        // The fixed medium gap keeps a minimum distance between the text and the button, and the
        // weighted spacer after it takes all leftover width, which pushes the refresh button to
        // the right edge.
        Spacer(modifier = GlanceModifier.width(TetGlanceDefaults.glanceDimensionResource(AppResources.ResourceIdsF.spacing_medium)))
        Spacer(modifier = GlanceModifier.defaultWeight())
        // A null refreshAction draws no button, leaving only the text column and the spacers.
        refreshAction?.let { refreshAction ->
            CircleIconButton(
                imageProvider = ImageProvider(AppResources.Dimens.ic_refresh),
                contentDescription = TetGlanceDefaults.glanceStringResource(AppResources.StringIds.widget_refresh),
                onClick = refreshAction,
                modifier = GlanceModifier
                    .size(TetGlanceDefaults.glanceDimensionResource(AppResources.ResourceIdsF.refresh_button_size)),
                backgroundColor = ColorProvider(TetGlanceColors.colors.palette.accent),
                contentColor = ColorProvider(TetGlanceColors.colors.palette.onAccent)
            )
        }
    }
}

/**
 * A null time gives an empty string, so the time line is still laid out but shows nothing.
 */
private fun formatDepartureTime(time: LocalDateTime?, context: Context): String {
    if (time == null) return ""

    // The comparison uses only the day of the year. A match shows just the short time. Any other
    // day appends " - " and the date in dd.MM.yyyy form. In both cases the text is placed into the
    // widget_departure_time string, using 24-hour or 12-hour style according to the device
    // setting.
    return if (time.dayOfYear == LocalDateTime.now().dayOfYear) {
        context.getString(
            AppResources.StringIds.widget_departure_time,
            time.formatShortTime(DateFormat.is24HourFormat(context))
        )
    } else {
        context.getString(
            AppResources.StringIds.widget_departure_time,
            time.formatShortTime(DateFormat.is24HourFormat(context)) + time.formatWithPattern(
                " - dd.MM.yyyy"
            )
        )
    }
}

/**
 * The preview passes a null refreshAction, so no button is drawn, and isRealtime = true, so the
 * realtime icon is shown.
 */
@Preview(heightDp = 250, widthDp = 300)
@Composable
private fun StopPlaceWidgetHeaderPreview() {
    TetGlanceTheme.glanceTheme(LocalContext.current) {
        StopPlaceWidgetHeader(
            quayName = "Stoppested",
            time = LocalDateTime.now(),
            refreshAction = null,
            isRealtime = true
        )
    }
}
