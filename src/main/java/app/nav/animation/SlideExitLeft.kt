/*
 * Calling this object gives F_2.F a 400 ms tween and a negating offset function, and returns the
 * H_2 that F_2.F constructs.
 */
package app.nav.animation

import androidx.compose.animation.F_2
import androidx.compose.animation.H_2
import androidx.compose.animation.core.tween
import androidx.compose.animation.j_2
import androidx.navigation.N_2
import kotlin.jvm.functions.Function1

object SlideExitLeft : Function1<j_2<N_2>, H_2> {
    override fun invoke(scope: j_2<N_2>): H_2 {
        val offset: Function1<Int, Int> = SlideExitLeftNegated
        return F_2.F(tween(durationMillis = 400), offset)
    }

    /**
     * Returns the negated input, so 1080 maps to -1080; it is built once and reused on every
     * invoke.
     */
    private val SlideExitLeftNegated : Function1<Int, Int> = object : Function1<Int, Int> {
        override operator fun invoke(fullWidth: Int): Int {
            return -fullWidth
        }
    }
}
