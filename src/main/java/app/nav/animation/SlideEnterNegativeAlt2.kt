/*
 * Returns an EnterTransition from F_2.F, combining a 400 ms tween with a private offset mapping
 * that negates its input.
 */
package app.nav.animation

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.F_2
import androidx.compose.animation.core.tween
import androidx.compose.animation.j_2
import androidx.navigation.NavBackStackEntry
import kotlin.jvm.functions.Function1

internal object SlideEnterNegativeAlt2 : Function1<j_2<NavBackStackEntry>, EnterTransition> {

    /**
     * Stateless singleton, so the same mapping instance is shared by every transition this object
     * creates.
     */
    private object NegateOffset : Function1<Int, Int> {
        override fun invoke(offset: Int): Int = -offset
    }

    /**
     * A fresh transition is built per invocation rather than cached.
     */
    override fun invoke(scope: j_2<NavBackStackEntry>): EnterTransition {
        return F_2.F(
            tween(400),
            NegateOffset
        )
    }

}
