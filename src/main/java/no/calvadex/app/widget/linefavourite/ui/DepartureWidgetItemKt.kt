/*
 * Draws one departure row for a Glance widget: a line badge, then the bold destination when the
 * widget is wide enough, then the departure times pushed to the trailing edge. The widget's
 * current width, read from LocalSize, is compared with StopPlaceDepartureWidget's medium width to
 * decide whether the destination fits. Both gaps use the same dimension resource. The preview
 * feeds the row five departures one hour apart.
 */
package no.calvadex.app.widget.linefavourite.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.glance.GlanceModifier
import androidx.glance.LocalContext
import androidx.glance.LocalSize
import androidx.glance.layout.Alignment
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.width
import androidx.glance.preview.ExperimentalGlancePreviewApi
import androidx.glance.preview.Preview
import androidx.glance.text.FontWeight
import glance.TetGlanceDefaults
import glance.TetGlanceText
import glance.TetGlanceTheme
import java.time.LocalDateTime
import java.time.temporal.ChronoUnit
import no.calvadex.app.AppResources
import no.calvadex.app.common.extensions.toThemedColor
import no.calvadex.app.compose.common.TransportModePreviewColor
import no.calvadex.app.widget.stopplacedepartures.StopPlaceDepartureWidget
import travel.model.TransportMode
import travel.model.TransportModeDetails

@Composable
fun DepartureWidgetItem(
    transportModeDetails: TransportModeDetails,
    backgroundColor: Color,
    publicCode: String,
    destination: String,
    departureTimes: List<LocalDateTime>,
    modifier: GlanceModifier = GlanceModifier,
) {
    // Read here so that DepartureTimes gets the context as an ordinary argument.
    val stopLineContext = LocalContext.current
    // This is the size Glance is laying the widget out at now, so the destination can appear or
    // vanish as the user resizes the widget.
    val currentWidth = LocalSize.current.width

    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Line number
        WidgetTransportBadge(
            backgroundColor = backgroundColor,
            transportModeDetails = transportModeDetails,
            publicCode = publicCode,
        )
        // This fixed gap keeps the badge from touching the destination, or the times when the
        // destination is hidden.
        Spacer(modifier = GlanceModifier.width(
            TetGlanceDefaults.glanceDimensionResource(
                id = AppResources.ResourceIdsF.line_item_spacing,
            ),
        ))

        // The destination is only shown when the widget is at least as wide as the stop place widget's size
        if (currentWidth >= StopPlaceDepartureWidget.mediumSize.width) {
            TetGlanceText(
                text = destination,
                fontWeight = FontWeight.Bold,
            )
        }

        // defaultWeight makes this spacer take up all leftover width, which pushes DepartureTimes
        // to the right edge; with only the fixed width, the times would sit right after the
        // destination.
        Spacer(modifier = GlanceModifier.width(
            TetGlanceDefaults.glanceDimensionResource(
                id = AppResources.ResourceIdsF.line_item_spacing,
            ),
        ).defaultWeight())
        DepartureTimes(
            departureTimes = departureTimes,
            context = stopLineContext,
        )
    }
}

@OptIn(ExperimentalGlancePreviewApi::class)
@Preview(heightDp = 250, widthDp = 300)
@Composable
private fun DepartureWidgetItemPreview() {
    // Index it adds it hours, so the list runs from now to now plus 4 hours. Truncating to minutes
    // drops seconds and nanoseconds from the sample times.
    val departureTimes = List(5) {
        LocalDateTime.now().plusHours(it.toLong()).truncatedTo(ChronoUnit.MINUTES)
    }

    TetGlanceTheme.glanceTheme(
        context = LocalContext.current,
    ) {
        // The preview colours for Train fill transportModeDetails, while the badge's
        // backgroundColor below is built separately from the themed Tram preview colour.
        val transportMode = TransportMode.Train
        val textColor = TransportModePreviewColor.composeTextPreviewColor()
        val backgroundColor = TransportModePreviewColor.composePreviewColor(transportMode = transportMode)
        DepartureWidgetItem(
            transportModeDetails =
                TransportModeDetails(
                    transportMode = transportMode,
                    color = backgroundColor,
                    textColor = textColor,
                ),
            backgroundColor = Color(TransportModePreviewColor.composePreviewColor(TransportMode.Tram).toThemedColor(false)),
            publicCode = "12",
            destination = "Jernbanetorget",
            departureTimes = departureTimes,
        )
    }
}
