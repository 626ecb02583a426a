/*
 * Maps each transport mode to a fixed pair of light and dark hex color strings for Compose
 * previews, and supplies one pair for text. Both functions build a new ThemeColor on each call and
 * read no shared state.
 */
package no.calvadex.app.compose.common

import androidx.compose.runtime.Composable
import travel.model.ThemeColor
import travel.model.TransportMode

object TransportModePreviewColor {
    @Composable
    fun composePreviewColor(transportMode: TransportMode): ThemeColor {
        return when (transportMode) {
            TransportMode.Tram -> ThemeColor(
                light = "#0B91EF",
                dark = "#ff0989e3",
            )
            TransportMode.Metro -> ThemeColor(
                light = "#EC700C",
                dark = "#E16B0C",
            )
            TransportMode.Bus -> ThemeColor(
                light = "#E60000",
                dark = "#D30204",
            )
            TransportMode.Train -> ThemeColor(
                light = "#003087",
                dark = "#0A4FCB",
            )
            TransportMode.Boat -> ThemeColor(
                light = "#682C88",
                dark = "#873DB2",
            )
            // Cableway gets the same pair as Train.
            TransportMode.Cableway -> ThemeColor(
                light = "#003087",
                dark = "#0A4FCB",
            )
            // These three modes, and any mode that falls through to the else branch, get one pair
            // whose light and dark values are equal.
            TransportMode.Airplane, TransportMode.Bicycle, TransportMode.Unknown -> ThemeColor(
                light = "#757575",
                dark = "#757575",
            )
            else -> ThemeColor(
                light = "#757575",
                dark = "#757575",
            )
        }
    }

    /**
     * Returns identical light and dark values, the same for every transport mode.
     */
    @Composable
    fun composeTextPreviewColor(): ThemeColor {
        return ThemeColor(
            light = "#ffffffff",
            dark = "#ffffffff",
        )
    }
}
