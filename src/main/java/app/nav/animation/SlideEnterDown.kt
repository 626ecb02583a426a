/*
 * Invoking this object passes a 400 ms tween and a shared offset function to F_2.L and returns the
 * J_2 it builds, so each call yields a fresh value from the same inputs.
 */
package app.nav.animation

import androidx.compose.animation.F_2
import androidx.compose.animation.J_2
import androidx.compose.animation.core.tween
import androidx.compose.animation.j_2
import androidx.navigation.N_2
import kotlin.jvm.functions.Function1

object SlideEnterDown : Function1<j_2<N_2>, J_2> {
    override fun invoke(scope: j_2<N_2>): J_2 {
        val offset: Function1<Int, Int> = SlideEnterDownOffset
        return F_2.L(tween(durationMillis = 400), offset)
    }

    /**
     * Identity mapping built once with the object and reused: an input of 1080 comes back as 1080,
     * and 0 stays 0.
     */
    private val SlideEnterDownOffset : Function1<Int, Int> = object : Function1<Int, Int> {
        override operator fun invoke(fullHeight: Int): Int {
            return fullHeight
        }
    }
}
