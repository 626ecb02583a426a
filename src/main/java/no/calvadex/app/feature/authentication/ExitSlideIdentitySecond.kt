/*
 * Produces a navigation exit transition that moves the leaving screen horizontally off-screen over
 * a 400 ms tween, finishing at the target offset the nested mapper derives from its width.
 */
package no.calvadex.app.feature.authentication

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideOutHorizontally
import androidx.navigation.NavBackStackEntry

internal object ExitSlideIdentitySecond : (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition {

    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition =
        slideOutHorizontally(
            tween(
                durationMillis = 400,
            ),
            ExitSlideIdentitySecondMapper,
        )

    object ExitSlideIdentitySecondMapper : (Int) -> Int {
        // The target equals the width, so the screen leaves to the right; at 1440 px wide it
        // slides from x = 0 to x = 1440.
        override fun invoke(fullWidth: Int): Int = fullWidth
    }

}
