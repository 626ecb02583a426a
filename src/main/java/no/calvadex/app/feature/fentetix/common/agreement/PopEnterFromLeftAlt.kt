/*
 * Supplies the pop-enter animation for NotOldEnough, so returning to it via back slides it in from
 * the left over 400 ms.
 */
package no.calvadex.app.feature.fentetix.common.agreement

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.navigation.NavBackStackEntry

internal object PopEnterFromLeftAlt : (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition {
    /**
     * The start offset is -fullWidth, mirroring the forward exit: with a 1080 px container the
     * screen begins at x = -1080 and slides right to 0.
     */
    private object PopEnterFromLeftAltOffset : (Int) -> Int {
        override fun invoke(fullWidth: Int): Int {
            return -fullWidth
        }

    }

    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition =
        slideInHorizontally(
            animationSpec = tween(400),
            initialOffsetX = PopEnterFromLeftAltOffset,
        )
}
