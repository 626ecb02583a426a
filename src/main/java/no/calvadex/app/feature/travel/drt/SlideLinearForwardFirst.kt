/*
 * Supplies an enter transition that slides the arriving destination in from the right over a 400
 * ms tween, through one shared Instance.
 */
package no.calvadex.app.feature.travel.drt

import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.navigation.NavBackStackEntry

class SlideLinearForwardFirst :
    (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition {

    companion object {
        val Instance = SlideLinearForwardFirst()
    }

    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition {
        // The nested IdentityOffsetMapper, not the package-level one, sets the start offset to the
        // full width. Content 1080 px wide therefore begins at x = 1080 and slides in to 0.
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
