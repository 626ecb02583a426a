/*
 * Holds two composable lambdas that draw a direct-mode trip header with fixed sample values, one
 * for a bicycle ride and one for a walk. Each resolves the primary and secondary colors through
 * composeColor, then passes them with the mode, distance text, sentence and an empty click
 * handler.
 */
package no.calvadex.app.feature.travel.details

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import travel.model.Color2
import travel.model.MainMode
import no.calvadex.app.common.extensions.composeColor

object DirectModeHeaderContentSingletons {
    /**
     * Passes null as the fourth argument, where walkHeader passes a step-count string.
     */
    val bicycleRideHeader: @Composable () -> Unit = {
        val mainMode = MainMode.BicycleRide
        val color = composeColor(Color2.primaryColor())
        val color2 = composeColor(Color2.secondaryColor())
        directModeTripHeader(mainMode, color, color2, null, "245 m", "It takes 18 minutes to bike", Modifier, {})
    }

    val walkHeader: @Composable () -> Unit = {
        val mainMode = MainMode.Walk
        val color = composeColor(Color2.primaryColor())
        val color2 = composeColor(Color2.secondaryColor())
        directModeTripHeader(mainMode, color, color2, "3456 steps", "345 m", "It takes 18 minutes to walk", Modifier, {})
    }
}
