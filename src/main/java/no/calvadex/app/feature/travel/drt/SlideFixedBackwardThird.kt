/*
 * Supplies an exit transition that slides the departing destination out leftward over a 400 ms
 * tween, through one shared Instance.
 */
package no.calvadex.app.feature.travel.drt

import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.navigation.NavBackStackEntry

class SlideFixedBackwardThird :
    (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition {

    companion object {
        val Instance = SlideFixedBackwardThird()
    }

    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition {
        // Here NegatedOffsetMapper resolves to the nested class. It maps the content's full width,
        // for example 1080, to -1080, so the screen finishes completely off the left side.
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
