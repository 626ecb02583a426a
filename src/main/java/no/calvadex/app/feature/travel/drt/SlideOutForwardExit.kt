package no.calvadex.app.feature.travel.drt

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideOutHorizontally
import androidx.navigation.NavBackStackEntry

/**
 * Exit transition that slides the content out horizontally to the right over 400 ms.
 */
object SlideOutForwardExit :
    (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition {
    /**
     * The content ends at plus the full width, fully off-screen right. Its 400 ms matches the
     * enter transitions, so both screens move in step.
     */
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition = slideOutHorizontally(
        animationSpec = tween(400),
        targetOffsetX = { it },
    )
}
