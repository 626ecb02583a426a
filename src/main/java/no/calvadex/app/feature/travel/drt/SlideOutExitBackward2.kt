package no.calvadex.app.feature.travel.drt

import androidx.compose.animation.F_2
import androidx.compose.animation.H_2
import androidx.compose.animation.core.tween
import androidx.compose.animation.j_2
import androidx.navigation.N_2

object SlideOutExitBackward2 : (j_2<N_2>) -> H_2 {
    override fun invoke(
        scope: j_2<N_2>,
    ): H_2 {
        // The tween lasts 400 milliseconds, and scope is never read.
        return F_2.F(
            tween(400),
            SlideOutExitBackward2Offset,
        )
    }

    /**
     * Negates its input, so 540 becomes -540 and 0 stays 0. Int.MIN_VALUE overflows to itself.
     */
    object SlideOutExitBackward2Offset : (Int) -> Int {
        fun offsetOf(x: Int): Int {
            return -x
        }

        override fun invoke(value: Int): Int {
            return offsetOf(value)
        }
    }
}
