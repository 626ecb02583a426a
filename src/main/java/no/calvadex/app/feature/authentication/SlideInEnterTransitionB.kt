/*
 * Builds a 400 ms horizontal slide-in for navigation enter transitions and behaves the same as
 * SlideInEnterTransitionA. The scope argument is not read.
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
object SlideInEnterTransitionB : (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition {
    /**
     * NegativeSlideOffsetC negates the full width, so content starts off-screen left. For example,
     * a width of 720 starts it at x -720.
     */
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition =
        slideInHorizontally(
            animationSpec = tween(400),
            initialOffsetX = NegativeSlideOffsetC,
        )
}
