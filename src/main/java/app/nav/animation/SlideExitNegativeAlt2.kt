/*
 * Hands back an ExitTransition from F_2.L, pairing a 400 ms tween with a private Int mapping that
 * flips the sign of each offset.
 */
package app.nav.animation

import androidx.compose.animation.ExitTransition
import androidx.compose.animation.F_2
import androidx.compose.animation.core.tween
import androidx.compose.animation.j_2
import androidx.navigation.NavBackStackEntry
import kotlin.jvm.functions.Function1

internal object SlideExitNegativeAlt2 : Function1<j_2<NavBackStackEntry>, ExitTransition> {

    /**
     * Stateless, so one instance serves every call.
     */
    private object NegateOffset : Function1<Int, Int> {
        override fun invoke(offset: Int): Int = -offset
    }

    /**
     * Each invocation creates its own ExitTransition from the same duration and mapping.
     */
    override fun invoke(scope: j_2<NavBackStackEntry>): ExitTransition {
        return F_2.L(
            tween(400),
            NegateOffset
        )
    }

}
