/*
 * Builds an ExitTransition for back stack entries by passing a 400 ms tween and a nested offset
 * function to F_2.L.
 */
package app.nav.animation

import androidx.compose.animation.ExitTransition
import androidx.compose.animation.F_2
import androidx.compose.animation.core.tween
import androidx.compose.animation.j_2
import androidx.navigation.NavBackStackEntry

object SlideExitDefault : (j_2<NavBackStackEntry>) -> ExitTransition {
    override fun invoke(scope: j_2<NavBackStackEntry>) =
        F_2.L(tween(400), SlideExitInsetOffset)
    /**
     * Returns the size unchanged, so 540 yields 540 and 0 yields 0.
     */
    object SlideExitInsetOffset : (Int) -> Int {
        override fun invoke(size: Int): Int = size
    }
}
