/*
 * Invoking this object passes F_2.L a 400 ms tween and an offset function that returns its input
 * unchanged, then returns the J_2 produced.
 */
package app.nav.animation

import androidx.compose.animation.F_2
import androidx.compose.animation.J_2
import androidx.compose.animation.core.tween
import androidx.compose.animation.j_2
import androidx.navigation.N_2
import kotlin.jvm.functions.Function1

object SlideEnterRight : Function1<j_2<N_2>, J_2> {
    override fun invoke(scope: j_2<N_2>): J_2 {
        val offset: Function1<Int, Int> = SlideEnterRightOffset
        return F_2.L(tween(durationMillis = 400), offset)
    }

    /**
     * Identity mapping kept as a single instance: 1080 in gives 1080 out, and the value is neither
     * clamped nor scaled.
     */
    private val SlideEnterRightOffset : Function1<Int, Int> = object : Function1<Int, Int> {
        override operator fun invoke(fullWidth: Int): Int {
            return fullWidth
        }
    }
}
