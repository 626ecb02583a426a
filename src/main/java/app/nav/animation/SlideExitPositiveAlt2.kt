/*
 * Produces an ExitTransition from F_2.L using a 400 ms tween and a pass-through Int mapping,
 * packaged as a Function1 so it fits a lambda slot.
 */
package app.nav.animation

import androidx.compose.animation.ExitTransition
import androidx.compose.animation.F_2
import androidx.compose.animation.core.tween
import androidx.compose.animation.j_2
import androidx.navigation.NavBackStackEntry
import kotlin.jvm.functions.Function1

internal object SlideExitPositiveAlt2 : Function1<j_2<NavBackStackEntry>, ExitTransition> {

    private object IdentityOffset: Function1<Int, Int> {
        /**
         * An input of 250 comes back as 250.
         */
        override fun invoke(offset: Int): Int = offset
    }

    /**
     * Same 400 ms duration and identity mapping on every invocation; each call builds a fresh
     * transition.
     */
    override fun invoke(scope: j_2<NavBackStackEntry>): ExitTransition {
        return F_2.L(
            tween(400),
            IdentityOffset
        )
    }

}
