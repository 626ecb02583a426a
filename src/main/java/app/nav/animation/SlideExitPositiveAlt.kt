/*
 * Creates an ExitTransition with F_2.L, combining a tween of 400 milliseconds and an offset
 * mapping that leaves each value unchanged, as a singleton Function1.
 */
package app.nav.animation

import androidx.compose.animation.ExitTransition
import androidx.compose.animation.F_2
import androidx.compose.animation.core.tween
import androidx.compose.animation.j_2
import androidx.navigation.NavBackStackEntry
import kotlin.jvm.functions.Function1

internal object SlideExitPositiveAlt : Function1<j_2<NavBackStackEntry>, ExitTransition> {

    private object IdentityOffset: Function1<Int, Int> {
        /**
         * Identity mapping, so -90 stays -90.
         */
        override fun invoke(offset: Int): Int = offset
    }

    /**
     * A new ExitTransition is constructed on every call rather than reused.
     */
    override fun invoke(scope: j_2<NavBackStackEntry>): ExitTransition {
        return F_2.L(
            tween(400),
            IdentityOffset
        )
    }

}
