/*
 * Builds the 400 ms horizontal slide-out used as a navigation exit transition, moving content
 * right. The scope argument is not read.
 */
package no.calvadex.app.feature.authentication

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideOutHorizontally
import androidx.navigation.NavBackStackEntry

/**
 * ExitTransition that slides out and to the right of the screen.
 */
object SlideOutExitTransitionB : (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition {
    /**
     * PositiveSlideOffset returns the full width unchanged, so content ends one width to the
     * right. For example, a width of 1080 ends it at x +1080.
     */
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition =
        slideOutHorizontally(
            animationSpec = tween(400),
            targetOffsetX = PositiveSlideOffset,
        )
}
