/*
 * Supplies the forward-enter animation for NotOldEnough, sliding the incoming screen in
 * horizontally from the right over a 400 ms tween.
 */
package no.calvadex.app.feature.fentetix.common.agreement

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.navigation.NavBackStackEntry

internal object EnterFromRightAlt : (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition {
    /**
     * The start offset equals fullWidth: with a 1080 px container the screen begins at x = 1080,
     * just past the right edge, and slides to 0.
     */
    private object EnterFromRightAltOffset : (Int) -> Int {
        override fun invoke(fullWidth: Int): Int {
            return fullWidth
        }

    }

    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition =
        slideInHorizontally(
            animationSpec = tween(400),
            initialOffsetX = EnterFromRightAltOffset,
        )
}
