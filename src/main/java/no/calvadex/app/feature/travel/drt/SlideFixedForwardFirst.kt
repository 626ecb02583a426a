/*
 * Supplies an exit transition that slides the leaving destination out to the right over a 400 ms
 * tween, through one shared Instance.
 */
package no.calvadex.app.feature.travel.drt

import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.navigation.NavBackStackEntry

class SlideFixedForwardFirst :
    (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition {

    companion object {
        val Instance = SlideFixedForwardFirst()
    }

    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition {
        // The nested IdentityOffsetMapper hides the package-level one here. It returns the full
        // width unchanged, so content 1080 px wide ends at x = 1080, past the right edge.
        return slideOutHorizontally(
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
