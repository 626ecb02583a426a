package no.calvadex.app.feature.travel.drt

import androidx.compose.animation.F_2
import androidx.compose.animation.H_2
import androidx.compose.animation.core.tween
import androidx.compose.animation.j_2
import androidx.navigation.N_2

object SlideOutExitBackward3 : (j_2<N_2>) -> H_2 {
    override fun invoke(
        scope: j_2<N_2>,
    ): H_2 {
        // The tween lasts 400 milliseconds, and scope is never read.
        return F_2.F(
            tween(400),
            SlideOutExitBackward3Offset,
        )
    }

    /**
     * Flips the sign, so 720 becomes -720. Negating Int.MIN_VALUE overflows back to Int.MIN_VALUE.
     */
    object SlideOutExitBackward3Offset : (Int) -> Int {
        fun offsetOf(x: Int): Int {
            return -x
        }

        override fun invoke(value: Int): Int {
            return offsetOf(value)
        }
    }
}
