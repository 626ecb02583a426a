/*
 * Holds one shared composable lambda that shows FenteTixTutorialHowToRideCell with a restart
 * callback that does nothing.
 */
package no.calvadex.app.feature.fentetix.common.tutorial.ui

import androidx.compose.runtime.Composable

object FenteTixTutorialHowToRideCellSingletons {
    internal val howToRideLambda: @Composable () -> Unit =
        { FenteTixTutorialHowToRideCell(onRestart = {}) }
}
