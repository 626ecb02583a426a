/*
 * Slides the Alert screen out to the right over 400 ms when its primary button pops it. It is
 * registered as its popExitTransition.
 */
package no.calvadex.app.feature.filter.mobility

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideOutHorizontally
import androidx.navigation.NavBackStackEntry

internal object Route4SlideOutForwardExit : (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition {
    /**
     * The identity mapper makes the end offset equal the width, so 600 px content exits at x =
     * 600.
     */
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition =
        slideOutHorizontally(
            animationSpec =
                tween(
                    durationMillis = 400,
                ),
            targetOffsetX = Route4SlideOutForwardExitOffsetMapper,
        )
}
