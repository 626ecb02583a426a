/*
 * Calling this object passes a 400 ms tween and an identity offset function to F_2.F and returns
 * the H_2 that F_2.F builds.
 */
package app.nav.animation

import androidx.compose.animation.F_2
import androidx.compose.animation.H_2
import androidx.compose.animation.core.tween
import androidx.compose.animation.j_2
import androidx.navigation.N_2
import kotlin.jvm.functions.Function1

object SlideExitDown : Function1<j_2<N_2>, H_2> {
    override fun invoke(scope: j_2<N_2>): H_2 {
        val offset: Function1<Int, Int> = SlideExitDownOffset
        return F_2.F(tween(durationMillis = 400), offset)
    }

    /**
     * Gives back its input untouched, so 1080 stays 1080; the instance is created once with the
     * object and reused.
     */
    private val SlideExitDownOffset : Function1<Int, Int> = object : Function1<Int, Int> {
        override operator fun invoke(fullHeight: Int): Int {
            return fullHeight
        }
    }
}
