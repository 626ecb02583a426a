/*
 * Calling this object gives F_2.L a 400 ms tween together with a stored offset function and
 * returns the J_2 that F_2.L produces from them.
 */
package app.nav.animation

import androidx.compose.animation.F_2
import androidx.compose.animation.J_2
import androidx.compose.animation.core.tween
import androidx.compose.animation.j_2
import androidx.navigation.N_2
import kotlin.jvm.functions.Function1

object SlideEnterFade : Function1<j_2<N_2>, J_2> {
    override fun invoke(scope: j_2<N_2>): J_2 {
        val offset: Function1<Int, Int> = SlideEnterFadeOffset
        return F_2.L(tween(durationMillis = 400), offset)
    }

    /**
     * Returns its argument as is, so an input of 1920 yields 1920; the function keeps no state
     * between calls.
     */
    private val SlideEnterFadeOffset : Function1<Int, Int> = object : Function1<Int, Int> {
        override operator fun invoke(fullHeight: Int): Int {
            return fullHeight
        }
    }
}
