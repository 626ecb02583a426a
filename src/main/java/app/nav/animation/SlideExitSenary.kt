/*
 * Builds an ExitTransition for back stack entries from a 400 ms tween and a nested negating offset
 * function, both given to F_2.L.
 */
package app.nav.animation

import androidx.compose.animation.ExitTransition
import androidx.compose.animation.F_2
import androidx.compose.animation.core.tween
import androidx.compose.animation.j_2
import androidx.navigation.NavBackStackEntry

object SlideExitSenary : (j_2<NavBackStackEntry>) -> ExitTransition {
    override fun invoke(scope: j_2<NavBackStackEntry>) =
        F_2.L(tween(400), SenaryExitOffsetB)
    /**
     * Negates the size, so 540 yields -540.
     */
    object SenaryExitOffsetB : (Int) -> Int {
        override fun invoke(size: Int): Int = -size
    }
}
