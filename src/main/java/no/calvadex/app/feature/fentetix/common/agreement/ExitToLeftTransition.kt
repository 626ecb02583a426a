/*
 * Supplies the exit animation for AcceptFenteTixAgreement when another screen is pushed over it,
 * sliding it out to the left over 400 ms.
 */
package no.calvadex.app.feature.fentetix.common.agreement

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideOutHorizontally
import androidx.navigation.NavBackStackEntry

internal object ExitToLeftTransition : (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition {
    /**
     * The negative fullWidth is the end offset: with a 1080 px container the screen moves from 0
     * to x = -1080, fully past the left edge.
     */
    private object ExitToLeftOffset : (Int) -> Int {
        override fun invoke(fullWidth: Int): Int {
            return -fullWidth
        }

    }

    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition =
        slideOutHorizontally(
            animationSpec = tween(400),
            targetOffsetX = ExitToLeftOffset,
        )
}
