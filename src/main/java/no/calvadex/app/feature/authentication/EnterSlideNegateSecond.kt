/*
 * Creates an enter transition for a navigation destination in which the new screen slides
 * horizontally over a 400 ms tween, starting from the offset the nested mapper computes.
 */
package no.calvadex.app.feature.authentication

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.navigation.NavBackStackEntry

internal object EnterSlideNegateSecond : (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition {

    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition =
        slideInHorizontally(
            tween(
                durationMillis = 400,
            ),
            EnterSlideNegateSecondMapper,
        )

    object EnterSlideNegateSecondMapper : (Int) -> Int {
        // With the width negated, the screen arrives from the left; at 1080 px wide it travels
        // from x = -1080 to its resting position at 0.
        override fun invoke(fullWidth: Int): Int = -fullWidth
    }

}
