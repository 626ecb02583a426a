/*
 * Builds an EnterTransition for back stack entries by handing F_2.F a 400 ms tween and a nested
 * negating offset function.
 */
package app.nav.animation

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.F_2
import androidx.compose.animation.core.tween
import androidx.compose.animation.j_2
import androidx.navigation.NavBackStackEntry

object SlideEnterSecondary : (j_2<NavBackStackEntry>) -> EnterTransition {
    override fun invoke(scope: j_2<NavBackStackEntry>) =
        F_2.F(tween(400), SecondaryExitOffset)
    /**
     * Flips the sign of the size, so 540 yields -540 and 0 stays 0.
     */
    object SecondaryExitOffset : (Int) -> Int {
        override fun invoke(size: Int): Int = -size
    }
}
