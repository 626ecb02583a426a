/*
 * Supplies an enter transition that slides the incoming destination in from the left side over a
 * 400 ms tween, through one shared Instance.
 */
package no.calvadex.app.feature.travel.drt

import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.navigation.NavBackStackEntry

class SlideLinearBackwardThird :
    (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition {

    companion object {
        val Instance = SlideLinearBackwardThird()
    }

    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition {
        // The nested NegatedOffsetMapper turns the full width into the start position. For 1080 px
        // that is -1080, so the content begins fully hidden past the left edge before settling at
        // 0.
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
