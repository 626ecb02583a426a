/*
 * Creates an EnterTransition by passing F_2.F a tween of 400 milliseconds together with an
 * identity Int mapping, packaged as a singleton Function1.
 */
package app.nav.animation

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.F_2
import androidx.compose.animation.core.tween
import androidx.compose.animation.j_2
import androidx.navigation.NavBackStackEntry
import kotlin.jvm.functions.Function1

internal object SlideEnterPositiveAlt : Function1<j_2<NavBackStackEntry>, EnterTransition> {

    private object IdentityOffset : Function1<Int, Int> {
        /**
         * Passes the offset through as is, so 200 maps to 200.
         */
        override fun invoke(offset: Int): Int = offset
    }

    /**
     * Every invocation builds a new transition from the same tween duration and mapping.
     */
    override fun invoke(scope: j_2<NavBackStackEntry>): EnterTransition {
        return F_2.F(
            tween(400),
            IdentityOffset
        )
    }

}
