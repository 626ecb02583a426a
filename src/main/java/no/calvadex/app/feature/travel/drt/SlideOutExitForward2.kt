package no.calvadex.app.feature.travel.drt

import androidx.compose.animation.F_2
import androidx.compose.animation.H_2
import androidx.compose.animation.core.tween
import androidx.compose.animation.j_2
import androidx.navigation.N_2

object SlideOutExitForward2 : (j_2<N_2>) -> H_2 {
    override fun invoke(
        scope: j_2<N_2>,
    ): H_2 {
        // The tween lasts 400 milliseconds, and scope is never read.
        return F_2.F(
            tween(400),
            SlideOutExitForward2Offset,
        )
    }

    /**
     * Returns its input unchanged, so 1080 gives 1080 and 0 gives 0.
     */
    object SlideOutExitForward2Offset : (Int) -> Int {
        fun offsetOf(x: Int): Int {
            return x
        }

        override fun invoke(value: Int): Int {
            return offsetOf(value)
        }
    }
}
