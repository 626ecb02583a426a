/*
 * Provides a navigation exit animation sliding content off to the left, taking 400 ms with the
 * default tween easing.
 */
package no.calvadex.app.feature.travel.details.accessibility

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideOutHorizontally
import androidx.navigation.NavBackStackEntry

object SlideOutReverseExitTransition : (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition {
    /**
     * A width of 1080 px gives a target offset of -1080, so the content slides from 0 until it is
     * off the left edge.
     */
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition =
        slideOutHorizontally(
            animationSpec = tween(durationMillis = 400),
            targetOffsetX = { -it },
        )
}
