/*
 * Slides FentetixInfo out to the left over 400 ms when another destination is pushed over it. It
 * is registered as its exitTransition.
 */
package no.calvadex.app.feature.filter.mobility

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideOutHorizontally
import androidx.navigation.NavBackStackEntry

internal object Route3SlideOutBackwardExit : (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition {
    /**
     * Negating a 1440 px width sets the end at x = -1440, so the screen leaves through the left
     * edge.
     */
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition =
        slideOutHorizontally(
            animationSpec =
                tween(
                    durationMillis = 400,
                ),
            targetOffsetX = Route3SlideOutBackwardExitOffsetMapper,
        )
}
