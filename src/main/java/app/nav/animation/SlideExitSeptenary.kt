/*
 * Builds an ExitTransition for back stack entries by handing F_2.L a 400 ms tween and a nested
 * offset function.
 */
package app.nav.animation

import androidx.compose.animation.ExitTransition
import androidx.compose.animation.F_2
import androidx.compose.animation.core.tween
import androidx.compose.animation.j_2
import androidx.navigation.NavBackStackEntry

object SlideExitSeptenary : (j_2<NavBackStackEntry>) -> ExitTransition {
    override fun invoke(scope: j_2<NavBackStackEntry>) =
        F_2.L(tween(400), SeptenaryOffset)
    /**
     * Leaves the size as is, so 720 yields 720.
     */
    object SeptenaryOffset : (Int) -> Int {
        override fun invoke(size: Int): Int = size
    }
}
