/*
 * Builds a 400 ms horizontal exit animation that moves the leaving destination off the left edge.
 */
package no.calvadex.app.feature.travel.details.accessibility

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideOutHorizontally
import androidx.navigation.NavBackStackEntry

object SlideOutExitTransition : (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition {
    /**
     * Negating the width sets the end position one full width left, e.g. x = -720 for a 720 px
     * screen.
     */
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition =
        slideOutHorizontally(
            animationSpec = tween(durationMillis = 400),
            targetOffsetX = { -it },
        )
}
