/*
 * Builds the 400 ms horizontal slide-in used as a navigation enter transition. The scope argument
 * is not read.
 */
package no.calvadex.app.feature.authentication

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.navigation.NavBackStackEntry

/**
 * EnterTransition that slides in from the left of the screen.
 */
object SlideInEnterTransitionA : (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition {
    /**
     * NegativeSlideOffsetA negates the full width it receives, so content starts one width to the
     * left. For example, a width of 1080 gives an initial x of -1080.
     */
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition =
        slideInHorizontally(
            animationSpec = tween(400),
            initialOffsetX = NegativeSlideOffsetA,
        )
}
