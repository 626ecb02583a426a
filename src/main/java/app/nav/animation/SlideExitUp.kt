/*
 * Each invoke builds a 400 ms tween, pairs it with a negating offset function stored here, and
 * returns the H_2 that F_2.F makes from them.
 */
package app.nav.animation

import androidx.compose.animation.F_2
import androidx.compose.animation.H_2
import androidx.compose.animation.core.tween
import androidx.compose.animation.j_2
import androidx.navigation.N_2
import kotlin.jvm.functions.Function1

object SlideExitUp : Function1<j_2<N_2>, H_2> {
    override fun invoke(scope: j_2<N_2>): H_2 {
        val offset: Function1<Int, Int> = SlideExitUpNegated
        return F_2.F(tween(durationMillis = 400), offset)
    }

    /**
     * Flips the sign of its input, so 960 becomes -960 and 0 stays 0; Int.MIN_VALUE wraps back to
     * itself when negated.
     */
    private val SlideExitUpNegated : Function1<Int, Int> = object : Function1<Int, Int> {
        override operator fun invoke(fullHeight: Int): Int {
            return -fullHeight
        }
    }
}
