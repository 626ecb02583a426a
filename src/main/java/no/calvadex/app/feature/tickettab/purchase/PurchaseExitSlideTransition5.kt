/*
 * Produces a 400 ms horizontal exit transition that carries content out past the left edge, as a
 * navigation destination's exit animation.
 */
package no.calvadex.app.feature.tickettab.purchase

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideOutHorizontally
import androidx.navigation.NavBackStackEntry

object PurchaseExitSlideTransition5 :
    (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition {
        // Negating the full width sets the end offset: a 1440 px width ends at x = -1440, fully
        // off screen.
        return slideOutHorizontally(
            animationSpec = tween(durationMillis = 400),
            targetOffsetX = { -it },
        )
    }
}
