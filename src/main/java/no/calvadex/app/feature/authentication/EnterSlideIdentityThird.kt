/*
 * Produces a navigation enter transition that moves the incoming screen horizontally into view
 * over a 400 ms tween, beginning at the offset the nested mapper derives from its width.
 */
package no.calvadex.app.feature.authentication

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.navigation.NavBackStackEntry

internal object EnterSlideIdentityThird : (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition {

    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition =
        slideInHorizontally(
            tween(
                durationMillis = 400,
            ),
            EnterSlideIdentityThirdMapper,
        )

    object EnterSlideIdentityThirdMapper : (Int) -> Int {
        // The offset equals the width, which starts the content fully off the right edge; a 1440
        // px wide screen slides from x = 1440 to 0.
        override fun invoke(fullWidth: Int): Int = fullWidth
    }

}
