/*
 * Supplies an exit transition that slides the leaving destination out to the left over a 400 ms
 * tween, through one shared Instance.
 */
package no.calvadex.app.feature.travel.drt

import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.navigation.NavBackStackEntry

class SlideFixedBackwardFirst :
    (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition {

    companion object {
        val Instance = SlideFixedBackwardFirst()
    }

    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition {
        // Inside this class, NegatedOffsetMapper means the nested type. It turns a full width of
        // 1080 px into a target offset of -1080, which is fully past the left edge.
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
