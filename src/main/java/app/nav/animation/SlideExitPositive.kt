/*
 * Builds an ExitTransition through F_2.L from a 400 ms tween and an identity offset mapping,
 * exposed as a Function1 object.
 */
package app.nav.animation

import androidx.compose.animation.ExitTransition
import androidx.compose.animation.F_2
import androidx.compose.animation.core.tween
import androidx.compose.animation.j_2
import androidx.navigation.NavBackStackEntry
import kotlin.jvm.functions.Function1

internal object SlideExitPositive : Function1<j_2<NavBackStackEntry>, ExitTransition> {

    private object IdentityOffset: Function1<Int, Int> {
        /**
         * Returns its argument untouched: 120 maps to 120, 0 to 0.
         */
        override fun invoke(offset: Int): Int = offset
    }

    /**
     * The tween(400) argument fixes the animation length at 400 milliseconds.
     */
    override fun invoke(scope: j_2<NavBackStackEntry>): ExitTransition {
        return F_2.L(
            tween(400),
            IdentityOffset
        )
    }

}
