/*
 * Creates an exit transition for a navigation destination in which the leaving screen slides
 * horizontally off-screen over a 400 ms tween, toward the target offset the nested mapper
 * computes.
 */
package no.calvadex.app.feature.authentication

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideOutHorizontally
import androidx.navigation.NavBackStackEntry

internal object ExitSlideNegateSecond : (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition {

    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition =
        slideOutHorizontally(
            tween(
                durationMillis = 400,
            ),
            ExitSlideNegateSecondMapper,
        )

    object ExitSlideNegateSecondMapper : (Int) -> Int {
        // With the width negated the screen departs leftward; at 1080 px wide it travels from x =
        // 0 to x = -1080 before it is removed.
        override fun invoke(fullWidth: Int): Int = -fullWidth
    }

}
