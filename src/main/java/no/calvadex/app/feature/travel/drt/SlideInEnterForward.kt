/*
 * Builds a 400 ms horizontal slide-in for a navigation destination: the content starts one full
 * width to the right of its resting place and moves leftward into position.
 */
package no.calvadex.app.feature.travel.drt

import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.navigation.NavBackStackEntry

object SlideInEnterForward : (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition {
    override fun invoke(
        scope: AnimatedContentTransitionScope<NavBackStackEntry>,
    ): EnterTransition {
        return slideInHorizontally(
            tween(400),
            IdentityOffsetMapper,
        )
    }

    object IdentityOffsetMapper : (Int) -> Int {
        /**
         * Returns the full width unchanged as the starting x offset, e.g. 1080 px gives 1080, so
         * the slide begins a whole width to the right.
         */
        fun identity(x: Int): Int {
            return x
        }

        override fun invoke(value: Int): Int {
            return identity(value)
        }
    }
}
