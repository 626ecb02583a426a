/*
 * Produces a navigation exit transition that moves the outgoing screen sideways out of view over a
 * 400 ms tween, finishing at the target offset the nested mapper derives from its width.
 */
package no.calvadex.app.feature.authentication

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideOutHorizontally
import androidx.navigation.NavBackStackEntry

internal object ExitSlideNegateThird : (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition {

    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition =
        slideOutHorizontally(
            tween(
                durationMillis = 400,
            ),
            ExitSlideNegateThirdMapper,
        )

    object ExitSlideNegateThirdMapper : (Int) -> Int {
        // The target is the negative width, so the content leaves past the left edge; a 1440 px
        // wide screen slides from x = 0 to x = -1440.
        override fun invoke(fullWidth: Int): Int = -fullWidth
    }

}
