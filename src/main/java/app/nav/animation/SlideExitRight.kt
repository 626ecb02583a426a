/*
 * Each call passes F_2.F a 400 ms tween together with an identity offset function held by this
 * object, and returns the resulting H_2.
 */
package app.nav.animation

import androidx.compose.animation.F_2
import androidx.compose.animation.H_2
import androidx.compose.animation.core.tween
import androidx.compose.animation.j_2
import androidx.navigation.N_2
import kotlin.jvm.functions.Function1

object SlideExitRight : Function1<j_2<N_2>, H_2> {
    override fun invoke(scope: j_2<N_2>): H_2 {
        val offset: Function1<Int, Int> = SlideExitRightOffset
        return F_2.F(tween(durationMillis = 400), offset)
    }

    /**
     * Identity mapping: 640 in yields 640 out, with no clamping or scaling applied to the value.
     */
    private val SlideExitRightOffset : Function1<Int, Int> = object : Function1<Int, Int> {
        override operator fun invoke(fullWidth: Int): Int {
            return fullWidth
        }
    }
}
