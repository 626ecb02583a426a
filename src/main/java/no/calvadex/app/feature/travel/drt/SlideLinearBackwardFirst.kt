/*
 * Supplies an enter transition that slides the arriving destination in from the left over a 400 ms
 * tween, through one shared Instance.
 */
package no.calvadex.app.feature.travel.drt

import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.navigation.NavBackStackEntry

class SlideLinearBackwardFirst :
    (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition {

    companion object {
        val Instance = SlideLinearBackwardFirst()
    }

    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition {
        // The nested mapper gives the starting offset. A full width of 1080 px becomes -1080, so
        // the content starts just off the left edge and moves to x = 0.
        return slideInHorizontally(
            tween(400),
            NegatedOffsetMapper.Instance
        )
    }

    class NegatedOffsetMapper : (Int) -> Int {
        companion object {
            val Instance = NegatedOffsetMapper()
        }

        override fun invoke(it: Int): Int {
            return negate(it)
        }

        fun negate(it: Int): Int {
            return -it
        }
    }
}
