/*
 * Supplies an enter transition that brings the arriving destination in from the right over a 400
 * ms tween, through one shared Instance.
 */
package no.calvadex.app.feature.travel.drt

import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.navigation.NavBackStackEntry

class SlideLinearForwardSecond :
    (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition {

    companion object {
        val Instance = SlideLinearForwardSecond()
    }

    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition {
        // Inside this class, IdentityOffsetMapper means the nested type. It keeps the full width
        // as the initial offset, so 1080 px content starts just past the right edge and finishes
        // at x = 0.
        return slideInHorizontally(
            tween(400),
            IdentityOffsetMapper.Instance
        )
    }

    class IdentityOffsetMapper : (Int) -> Int {
        companion object {
            val Instance = IdentityOffsetMapper()
        }

        override fun invoke(it: Int): Int {
            return identity(it)
        }

        fun identity(it: Int): Int {
            return it
        }
    }
}
