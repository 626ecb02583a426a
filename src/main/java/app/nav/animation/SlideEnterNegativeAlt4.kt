/*
 * Produces an EnterTransition through F_2.F, pairing a 400 ms tween animation spec with an Int
 * mapping that reverses the sign of each offset.
 */
package app.nav.animation

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.F_2
import androidx.compose.animation.core.tween
import androidx.compose.animation.j_2
import androidx.navigation.NavBackStackEntry
import kotlin.jvm.functions.Function1

internal object SlideEnterNegativeAlt4 : Function1<j_2<NavBackStackEntry>, EnterTransition> {

    private object NegateOffset : Function1<Int, Int> {
        /**
         * Given 300, returns -300.
         */
        override fun invoke(offset: Int): Int = -offset
    }

    /**
     * Called once per request; each call constructs a new EnterTransition object.
     */
    override fun invoke(scope: j_2<NavBackStackEntry>): EnterTransition {
        return F_2.F(
            tween(400),
            NegateOffset
        )
    }

}
