/*
 * Builds an EnterTransition for back stack entries from a 400 ms tween and a nested offset
 * function, both given to F_2.F.
 */
package app.nav.animation

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.F_2
import androidx.compose.animation.core.tween
import androidx.compose.animation.j_2
import androidx.navigation.NavBackStackEntry

object SlideEnterQuinary : (j_2<NavBackStackEntry>) -> EnterTransition {
    override fun invoke(scope: j_2<NavBackStackEntry>) =
        F_2.F(tween(400), QuinaryOffset)
    /**
     * Returns the size as is, so 1080 yields 1080.
     */
    object QuinaryOffset : (Int) -> Int {
        override fun invoke(size: Int): Int = size
    }
}
