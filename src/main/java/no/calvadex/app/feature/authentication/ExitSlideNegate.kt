/*
 * Builds a navigation exit transition in which the outgoing screen slides horizontally away over a
 * 400 ms tween, ending at the target offset the nested mapper returns.
 */
package no.calvadex.app.feature.authentication

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideOutHorizontally
import androidx.navigation.NavBackStackEntry

internal object ExitSlideNegate : (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition {

    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition =
        slideOutHorizontally(
            tween(
                durationMillis = 400,
            ),
            ExitSlideNegateMapper,
        )

    object ExitSlideNegateMapper : (Int) -> Int {
        // Negating the width sends the content past the left edge: a 1080 px wide screen moves
        // from x = 0 to x = -1080.
        override fun invoke(fullWidth: Int): Int = -fullWidth
    }

}
