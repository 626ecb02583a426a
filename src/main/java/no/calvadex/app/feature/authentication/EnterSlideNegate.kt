/*
 * Builds a navigation enter transition in which the incoming screen slides horizontally into place
 * over a 400 ms tween, starting from the offset the nested mapper returns.
 */
package no.calvadex.app.feature.authentication

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.navigation.NavBackStackEntry

internal object EnterSlideNegate : (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition {

    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition =
        slideInHorizontally(
            tween(
                durationMillis = 400,
            ),
            EnterSlideNegateMapper,
        )

    object EnterSlideNegateMapper : (Int) -> Int {
        // Negating the width starts the content just past the left edge, so a 1080 px wide screen
        // enters from x = -1080 and slides right to 0.
        override fun invoke(fullWidth: Int): Int = -fullWidth
    }

}
