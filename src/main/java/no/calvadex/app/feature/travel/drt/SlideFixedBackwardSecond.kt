/*
 * Supplies an exit transition that moves the leaving destination off to the left over a 400 ms
 * tween, through one shared Instance.
 */
package no.calvadex.app.feature.travel.drt

import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.navigation.NavBackStackEntry

class SlideFixedBackwardSecond :
    (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition {

    companion object {
        val Instance = SlideFixedBackwardSecond()
    }

    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition {
        // The nested NegatedOffsetMapper receives the full width and returns its negation. A 1080
        // px wide screen therefore ends at x = -1080, entirely beyond the left edge.
        return slideOutHorizontally(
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
