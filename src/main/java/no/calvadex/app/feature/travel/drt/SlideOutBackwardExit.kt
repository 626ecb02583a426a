package no.calvadex.app.feature.travel.drt

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideOutHorizontally
import androidx.navigation.NavBackStackEntry

/**
 * Exit transition that slides the content out horizontally to the left over 400 ms.
 */
object SlideOutBackwardExit :
    (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition {
    /**
     * The target is minus the full width, so the content ends entirely off-screen left. Keep 400
     * ms equal to the paired enter transition.
     */
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition = slideOutHorizontally(
        animationSpec = tween(400),
        targetOffsetX = { -it },
    )
}
