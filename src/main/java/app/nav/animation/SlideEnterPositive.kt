/*
 * Yields an EnterTransition from F_2.F using a 400 ms tween and an offset mapping that returns its
 * input unchanged, exposed as a Function1 object.
 */
package app.nav.animation

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.F_2
import androidx.compose.animation.core.tween
import androidx.compose.animation.j_2
import androidx.navigation.NavBackStackEntry
import kotlin.jvm.functions.Function1

internal object SlideEnterPositive : Function1<j_2<NavBackStackEntry>, EnterTransition> {

    private object IdentityOffset : Function1<Int, Int> {
        /**
         * Identity mapping: 120 stays 120, and -40 stays -40.
         */
        override fun invoke(offset: Int): Int = offset
    }

    /**
     * Duration comes from tween(400), meaning 400 milliseconds with default easing.
     */
    override fun invoke(scope: j_2<NavBackStackEntry>): EnterTransition {
        return F_2.F(
            tween(400),
            IdentityOffset
        )
    }

}
