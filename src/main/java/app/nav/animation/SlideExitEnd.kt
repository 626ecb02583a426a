/*
 * Each invoke hands F_2.F a 400 ms tween plus a negating offset function stored on this object,
 * and returns the resulting H_2.
 */
package app.nav.animation

import androidx.compose.animation.F_2
import androidx.compose.animation.H_2
import androidx.compose.animation.core.tween
import androidx.compose.animation.j_2
import androidx.navigation.N_2
import kotlin.jvm.functions.Function1

object SlideExitEnd : Function1<j_2<N_2>, H_2> {
    override fun invoke(scope: j_2<N_2>): H_2 {
        val offset: Function1<Int, Int> = SlideExitEndNegated
        return F_2.F(tween(durationMillis = 400), offset)
    }

    /**
     * Negates its argument: 720 becomes -720 and -720 becomes 720, with 0 mapping to 0.
     */
    private val SlideExitEndNegated : Function1<Int, Int> = object : Function1<Int, Int> {
        override operator fun invoke(fullHeight: Int): Int {
            return -fullHeight
        }
    }
}
