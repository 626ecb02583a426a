/*
 * Builds a 400 ms horizontal slide-out for a navigation destination: the content leaves its
 * resting place and moves rightward until it sits one full width to the right.
 */
package no.calvadex.app.feature.travel.drt

import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.navigation.NavBackStackEntry

object SlideOutExitForward : (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition {
    override fun invoke(
        scope: AnimatedContentTransitionScope<NavBackStackEntry>,
    ): ExitTransition {
        return slideOutHorizontally(
            tween(400),
            SlideOutExitForwardOffset,
        )
    }

    object SlideOutExitForwardOffset : (Int) -> Int {
        /**
         * Returns the content's full width unchanged as the final x offset, e.g. 1080 px gives
         * 1080, so the content ends a whole width to the right.
         */
        fun offsetOf(x: Int): Int {
            return x
        }

        override fun invoke(value: Int): Int {
            return offsetOf(value)
        }
    }
}
