/*
 * Creates an enter transition for a navigation destination: over a 400 ms tween the new screen
 * slides horizontally from the starting offset computed by the nested mapper to its resting
 * position.
 */
package no.calvadex.app.feature.authentication

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.navigation.NavBackStackEntry

internal object EnterSlideIdentitySecond : (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition {

    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition =
        slideInHorizontally(
            tween(
                durationMillis = 400,
            ),
            EnterSlideIdentitySecondMapper,
        )

    object EnterSlideIdentitySecondMapper : (Int) -> Int {
        // The start offset equals the full width, so the screen comes in from the right; at 1080
        // px wide it travels from x = 1080 to 0.
        override fun invoke(fullWidth: Int): Int = fullWidth
    }

}
