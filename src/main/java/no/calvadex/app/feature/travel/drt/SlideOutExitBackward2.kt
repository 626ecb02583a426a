/*
 * Builds a 400 ms horizontal slide-out for a navigation destination: the content leaves its
 * resting place and moves leftward until it sits one full width to the left.
 */
package no.calvadex.app.feature.travel.drt

import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.navigation.NavBackStackEntry

object SlideOutExitBackward2 : (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition {
    override fun invoke(
        scope: AnimatedContentTransitionScope<NavBackStackEntry>,
    ): ExitTransition {
        return slideOutHorizontally(
            tween(400),
            SlideOutExitBackward2Offset,
        )
    }

    object SlideOutExitBackward2Offset : (Int) -> Int {
        /**
         * Given the content's measured full width, e.g. 1080 px, returns -1080 as the final x
         * offset, so the content ends a whole width to the left.
         */
        fun offsetOf(x: Int): Int {
            return -x
        }

        override fun invoke(value: Int): Int {
            return offsetOf(value)
        }
    }
}
