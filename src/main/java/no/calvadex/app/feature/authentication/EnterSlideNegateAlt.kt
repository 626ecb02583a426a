/*
 * Gives a navigation enter transition where the arriving screen slides in sideways during a 400 ms
 * tween, starting at the horizontal offset produced by the nested mapper.
 */
package no.calvadex.app.feature.authentication

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.navigation.NavBackStackEntry

internal object EnterSlideNegateAlt : (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition {

    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition =
        slideInHorizontally(
            tween(
                durationMillis = 400,
            ),
            EnterSlideNegateAltMapper,
        )

    object EnterSlideNegateAltMapper : (Int) -> Int {
        // The negative width puts the start one screen to the left, so content 720 px wide begins
        // at x = -720 and moves right to 0.
        override fun invoke(fullWidth: Int): Int = -fullWidth
    }

}
