/*
 * Invoking this object gives F_2.L a 400 ms tween and a negating offset function, and returns the
 * J_2 built from them on every call.
 */
package app.nav.animation

import androidx.compose.animation.F_2
import androidx.compose.animation.J_2
import androidx.compose.animation.core.tween
import androidx.compose.animation.j_2
import androidx.navigation.N_2
import kotlin.jvm.functions.Function1

object SlideEnterUp : Function1<j_2<N_2>, J_2> {
    override fun invoke(scope: j_2<N_2>): J_2 {
        val offset: Function1<Int, Int> = SlideEnterUpNegated
        return F_2.L(tween(durationMillis = 400), offset)
    }

    /**
     * Sign flip created once and reused: 960 becomes -960, and Int.MIN_VALUE stays unchanged
     * because negating it wraps back to itself.
     */
    private val SlideEnterUpNegated : Function1<Int, Int> = object : Function1<Int, Int> {
        override operator fun invoke(fullHeight: Int): Int {
            return -fullHeight
        }
    }
}
