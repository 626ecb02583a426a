/*
 * Each invoke builds a 400 ms tween, pairs it with a negating offset function held by this object,
 * and returns the J_2 that F_2.L creates from the pair.
 */
package app.nav.animation

import androidx.compose.animation.F_2
import androidx.compose.animation.J_2
import androidx.compose.animation.core.tween
import androidx.compose.animation.j_2
import androidx.navigation.N_2
import kotlin.jvm.functions.Function1

object SlideEnterLeft : Function1<j_2<N_2>, J_2> {
    override fun invoke(scope: j_2<N_2>): J_2 {
        val offset: Function1<Int, Int> = SlideEnterLeftNegated
        return F_2.L(tween(durationMillis = 400), offset)
    }

    /**
     * Negation shared across calls: an input of 720 is returned as -720, and a negative input such
     * as -50 comes back positive as 50.
     */
    private val SlideEnterLeftNegated : Function1<Int, Int> = object : Function1<Int, Int> {
        override operator fun invoke(fullWidth: Int): Int {
            return -fullWidth
        }
    }
}
