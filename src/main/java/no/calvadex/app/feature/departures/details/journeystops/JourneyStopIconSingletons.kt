/*
 * Holds a preview body for JourneyStopIcon: a public composable lambda that delegates to a private
 * object's invoke, which stacks four markers in a centred column 8dp apart. All four share the
 * same icon resource and surface line colour and differ only in the stop state passed: two
 * IntermediateStop and two CurrentStop.
 */
package no.calvadex.app.feature.departures.details.journeystops

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp
import no.calvadex.app.AppResources
import no.calvadex.app.feature.departures.details.journeystops.JourneyStopState.CurrentStop
import no.calvadex.app.feature.departures.details.journeystops.JourneyStopState.IntermediateStop
import no.renbeto.ds.themes.TetTheme

object JourneyStopIconSingletons {
    val `iconLambda$1` =
        @Composable
        {
            `JourneyStopIconLambda$1`()
        }

    private object `JourneyStopIconLambda$1` {
        @Composable
        operator fun invoke() {
            Column(
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Only the state arguments change between these calls, so any visual difference
                // comes from JourneyStopIcon's branch selection.
                JourneyStopIcon(
                    stopType = IntermediateStop(false, false),
                    icon = AppResources.Dimens.stop_icon,
                    lineColor = TetTheme.colors.palette.surface,
                )
                JourneyStopIcon(
                    stopType = IntermediateStop(true, false),
                    icon = AppResources.Dimens.stop_icon,
                    lineColor = TetTheme.colors.palette.surface,
                )
                // CurrentStop takes the first branch regardless of its selected flag, so these two
                // markers may render identically.
                JourneyStopIcon(
                    stopType = CurrentStop(false, false, 0),
                    icon = AppResources.Dimens.stop_icon,
                    lineColor = TetTheme.colors.palette.surface,
                )
                JourneyStopIcon(
                    stopType = CurrentStop(true, false, 0),
                    icon = AppResources.Dimens.stop_icon,
                    lineColor = TetTheme.colors.palette.surface,
                )
            }
        }
    }
}
