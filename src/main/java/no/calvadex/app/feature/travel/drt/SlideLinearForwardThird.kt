/*
 * Supplies an enter transition that slides the incoming destination in from the right side over a
 * 400 ms tween, through one shared Instance.
 */
package no.calvadex.app.feature.travel.drt

import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.navigation.NavBackStackEntry

class SlideLinearForwardThird :
    (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition {

    companion object {
        val Instance = SlideLinearForwardThird()
    }

    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition {
        // The nested IdentityOffsetMapper shadows the package-level one. It returns the given
        // width as the starting x, so a 1080 px screen starts at 1080, fully off the right, and
        // moves to 0.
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
