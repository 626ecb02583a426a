/*
 * Supplies the pop-exit animation for AcceptFenteTixAgreement, so when it is popped it slides out
 * to the right over a 400 ms tween.
 */
package no.calvadex.app.feature.fentetix.common.agreement

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideOutHorizontally
import androidx.navigation.NavBackStackEntry

internal object PopExitToRightTransition : (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition {
    /**
     * The end offset is fullWidth: with a 1080 px container the popped screen travels from 0 to x
     * = 1080, reversing its forward enter.
     */
    private object PopExitToRightOffset : (Int) -> Int {
        override fun invoke(fullWidth: Int): Int {
            return fullWidth
        }

    }

    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition =
        slideOutHorizontally(
            animationSpec = tween(400),
            targetOffsetX = PopExitToRightOffset,
        )
}
