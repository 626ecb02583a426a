/*
 * Provides a sample stop place search result for preview use: the public lambda calls a private
 * function that renders StopPlaceSearchResult with a fixed title, subtitle and image URL, three
 * transport modes and a click handler that does nothing.
 */
package no.calvadex.app.feature.search.results.list

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import no.calvadex.app.compose.common.TransportModePreviewColor
import travel.model.TransportMode
import travel.model.TransportModeDetails

object StopPlaceSearchComposables {
    val composable: @Composable () -> Unit = {
        StopPlaceContent()
    }

    @Composable
    private fun StopPlaceContent() {
        // Modes are listed Metro, Tram, Bus, and each icon colour comes from
        // TransportModePreviewColor for that mode. The text colour is the same for all three, and
        // the bare Modifier adds no layout changes.
        StopPlaceSearchResult(
            title = "Majorstua",
            subtitle = "Oslo * 200m",
            imageUrl = "",
            transportModes =
                listOf(
                    TransportModeDetails(
                        type = TransportMode.Metro,
                        iconColor = TransportModePreviewColor.composePreviewColor(TransportMode.Metro),
                        textColor = TransportModePreviewColor.composeTextPreviewColor(),
                    ),
                    TransportModeDetails(
                        type = TransportMode.Tram,
                        iconColor = TransportModePreviewColor.composePreviewColor(TransportMode.Tram),
                        textColor = TransportModePreviewColor.composeTextPreviewColor(),
                    ),
                    TransportModeDetails(
                        type = TransportMode.Bus,
                        iconColor = TransportModePreviewColor.composePreviewColor(TransportMode.Bus),
                        textColor = TransportModePreviewColor.composeTextPreviewColor(),
                    ),
                ),
            onClick = {},
            modifier = Modifier,
        )
    }
}
