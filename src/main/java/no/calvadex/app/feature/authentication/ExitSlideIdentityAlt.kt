/*
 * Gives a navigation exit transition where the departing screen slides sideways out of view during
 * a 400 ms tween, toward the horizontal target the nested mapper computes.
 */
package no.calvadex.app.feature.authentication

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideOutHorizontally
import androidx.navigation.NavBackStackEntry

internal object ExitSlideIdentityAlt : (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition {

    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition =
        slideOutHorizontally(
            tween(
                durationMillis = 400,
            ),
            ExitSlideIdentityAltMapper,
        )

    object ExitSlideIdentityAltMapper : (Int) -> Int {
        // Returning the width unchanged sends the content right by one full screen, so a screen
        // 720 px wide ends at x = 720, fully hidden.
        override fun invoke(fullWidth: Int): Int = fullWidth
    }

}
