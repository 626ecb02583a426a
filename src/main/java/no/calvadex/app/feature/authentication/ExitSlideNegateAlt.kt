/*
 * Gives a navigation exit transition where the departing screen slides sideways out of view during
 * a 400 ms tween, heading for the horizontal target the nested mapper computes.
 */
package no.calvadex.app.feature.authentication

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideOutHorizontally
import androidx.navigation.NavBackStackEntry

internal object ExitSlideNegateAlt : (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition {

    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition =
        slideOutHorizontally(
            tween(
                durationMillis = 400,
            ),
            ExitSlideNegateAltMapper,
        )

    object ExitSlideNegateAltMapper : (Int) -> Int {
        // The negative width moves the content one full screen to the left, so a screen 720 px
        // wide finishes at x = -720, completely hidden.
        override fun invoke(fullWidth: Int): Int = -fullWidth
    }

}
