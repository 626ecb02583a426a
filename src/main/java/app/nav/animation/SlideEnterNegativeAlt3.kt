/*
 * Implements Function1 to hand back an EnterTransition produced by F_2.F from a 400 ms tween and a
 * negating Int mapping.
 */
package app.nav.animation

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.F_2
import androidx.compose.animation.core.tween
import androidx.compose.animation.j_2
import androidx.navigation.NavBackStackEntry
import kotlin.jvm.functions.Function1

internal object SlideEnterNegativeAlt3 : Function1<j_2<NavBackStackEntry>, EnterTransition> {

    private object NegateOffset : Function1<Int, Int> {
        /**
         * Negation overflows for Int.MIN_VALUE, which maps to itself; other values such as 75 map
         * to -75.
         */
        override fun invoke(offset: Int): Int = -offset
    }

    /**
     * The returned transition runs over 400 milliseconds with tween's default easing.
     */
    override fun invoke(scope: j_2<NavBackStackEntry>): EnterTransition {
        return F_2.F(
            tween(400),
            NegateOffset
        )
    }

}
