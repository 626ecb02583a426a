/*
 * Builds an EnterTransition for back stack entries by passing a 400 ms tween and a nested offset
 * function to F_2.F.
 */
package app.nav.animation

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.F_2
import androidx.compose.animation.core.tween
import androidx.compose.animation.j_2
import androidx.navigation.NavBackStackEntry

object SlideEnterTertiary : (j_2<NavBackStackEntry>) -> EnterTransition {
    override fun invoke(scope: j_2<NavBackStackEntry>) =
        F_2.F(tween(400), TertiaryOffset)
    /**
     * Leaves the size unchanged, so 540 yields 540.
     */
    object TertiaryOffset : (Int) -> Int {
        override fun invoke(size: Int): Int = size
    }
}
