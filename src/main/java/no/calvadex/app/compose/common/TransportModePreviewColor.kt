package no.calvadex.app.compose.common

import androidx.compose.runtime.Composable
import travel.model.Color2
import model.TransportMode

object TransportModePreviewColor {
    @Composable
    fun composePreviewColor(transportMode: TransportMode): Color2 {
        // Train and Cableway share one colour pair. The else branch returns the same grey as
        // Airplane, Bicycle and Unknown, so any unlisted mode also falls back to grey.
        return when (transportMode) {
            TransportMode.Tram -> Color2(
                light = "#0B91EF",
                dark = "#ff0989e3",
            )
            TransportMode.Metro -> Color2(
                light = "#EC700C",
                dark = "#E16B0C",
            )
            TransportMode.Bus -> Color2(
                light = "#E60000",
                dark = "#D30204",
            )
            TransportMode.Train -> Color2(
                light = "#003087",
                dark = "#0A4FCB",
            )
            TransportMode.Boat -> Color2(
                light = "#682C88",
                dark = "#873DB2",
            )
            TransportMode.Cableway -> Color2(
                light = "#003087",
                dark = "#0A4FCB",
            )
            TransportMode.Airplane, TransportMode.Bicycle, TransportMode.Unknown -> Color2(
                light = "#757575",
                dark = "#757575",
            )
            else -> Color2(
                light = "#757575",
                dark = "#757575",
            )
        }
    }

    /**
     * The text colour is the same in light and dark themes.
     */
    @Composable
    fun composeTextPreviewColor(): Color2 {
        return Color2(
            light = "#ffffffff",
            dark = "#ffffffff",
        )
    }
}
