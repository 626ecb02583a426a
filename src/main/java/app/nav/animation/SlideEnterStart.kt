/*
 * Each call hands F_2.L a 400 ms tween along with a negating offset function owned by this object,
 * and returns the J_2 that results.
 */
package app.nav.animation

import androidx.compose.animation.F_2
import androidx.compose.animation.J_2
import androidx.compose.animation.core.tween
import androidx.compose.animation.j_2
import androidx.navigation.N_2
import kotlin.jvm.functions.Function1

object SlideEnterStart : Function1<j_2<N_2>, J_2> {
    override fun invoke(scope: j_2<N_2>): J_2 {
        val offset: Function1<Int, Int> = SlideEnterStartNegated
        return F_2.L(tween(durationMillis = 400), offset)
    }

    /**
     * Returns the negation of its input, so 1280 maps to -1280; with 0 the result is also 0.
     */
    private val SlideEnterStartNegated : Function1<Int, Int> = object : Function1<Int, Int> {
        override operator fun invoke(fullHeight: Int): Int {
            return -fullHeight
        }
    }
}
