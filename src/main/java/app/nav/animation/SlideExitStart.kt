/*
 * Invoking this object hands F_2.F a 400 ms tween and an offset function that returns its input
 * unchanged, then returns the H_2 produced.
 */
package app.nav.animation

import androidx.compose.animation.F_2
import androidx.compose.animation.H_2
import androidx.compose.animation.core.tween
import androidx.compose.animation.j_2
import androidx.navigation.N_2
import kotlin.jvm.functions.Function1

object SlideExitStart : Function1<j_2<N_2>, H_2> {
    override fun invoke(scope: j_2<N_2>): H_2 {
        val offset: Function1<Int, Int> = SlideExitStartOffset
        return F_2.F(tween(durationMillis = 400), offset)
    }

    /**
     * Returns its argument as is, so 1280 stays 1280; the instance lives as long as the object and
     * is shared across calls.
     */
    private val SlideExitStartOffset : Function1<Int, Int> = object : Function1<Int, Int> {
        override operator fun invoke(fullHeight: Int): Int {
            return fullHeight
        }
    }
}
