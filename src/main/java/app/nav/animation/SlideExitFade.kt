/*
 * Invoking this object sends a 400 ms tween and a negating offset function to F_2.F and returns
 * the H_2 produced from them.
 */
package app.nav.animation

import androidx.compose.animation.F_2
import androidx.compose.animation.H_2
import androidx.compose.animation.core.tween
import androidx.compose.animation.j_2
import androidx.navigation.N_2
import kotlin.jvm.functions.Function1

object SlideExitFade : Function1<j_2<N_2>, H_2> {
    override fun invoke(scope: j_2<N_2>): H_2 {
        val offset: Function1<Int, Int> = SlideExitFadeNegated
        return F_2.F(tween(durationMillis = 400), offset)
    }

    /**
     * Sign flip shared by every call: an input of 1920 yields -1920, and the function keeps no
     * state.
     */
    private val SlideExitFadeNegated : Function1<Int, Int> = object : Function1<Int, Int> {
        override operator fun invoke(fullHeight: Int): Int {
            return -fullHeight
        }
    }
}
