/*
 * Supplies an ExitTransition, built by F_2.L from a 400 ms tween and a mapping that negates the
 * Int offset, as a Function1 singleton.
 */
package app.nav.animation

import androidx.compose.animation.ExitTransition
import androidx.compose.animation.F_2
import androidx.compose.animation.core.tween
import androidx.compose.animation.j_2
import androidx.navigation.NavBackStackEntry
import kotlin.jvm.functions.Function1

internal object SlideExitNegative : Function1<j_2<NavBackStackEntry>, ExitTransition> {

    private object NegateOffset : Function1<Int, Int> {
        /**
         * For input 120 the result is -120; Int.MIN_VALUE overflows back to itself.
         */
        override fun invoke(offset: Int): Int = -offset
    }

    /**
     * Uses F_2.L rather than F_2.F, since the result type here is ExitTransition.
     */
    override fun invoke(scope: j_2<NavBackStackEntry>): ExitTransition {
        return F_2.L(
            tween(400),
            NegateOffset
        )
    }

}
