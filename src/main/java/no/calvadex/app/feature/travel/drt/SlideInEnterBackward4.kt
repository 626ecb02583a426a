/*
 * Builds a 400 ms horizontal slide-in for a navigation destination: the content starts one full
 * width to the left of its resting place and moves rightward into position.
 */
package no.calvadex.app.feature.travel.drt

import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.navigation.NavBackStackEntry

object SlideInEnterBackward4 : (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition {
    override fun invoke(
        scope: AnimatedContentTransitionScope<NavBackStackEntry>,
    ): EnterTransition {
        return slideInHorizontally(
            tween(400),
            SlideInEnterBackward4Offset,
        )
    }

    object SlideInEnterBackward4Offset : (Int) -> Int {
        /**
         * Given the content's measured full width, e.g. 1080 px, returns -1080 as the starting x
         * offset, so the slide begins a whole width to the left.
         */
        fun offsetOf(x: Int): Int {
            return -x
        }

        override fun invoke(value: Int): Int {
            return offsetOf(value)
        }
    }
}
