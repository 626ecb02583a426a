package no.calvadex.app.feature.travel.drt

import androidx.compose.animation.F_2
import androidx.compose.animation.H_2
import androidx.compose.animation.core.tween
import androidx.compose.animation.j_2
import androidx.navigation.N_2

object SlideOutExitBackward : (j_2<N_2>) -> H_2 {
    override fun invoke(
        scope: j_2<N_2>,
    ): H_2 {
        // Runs over 400 milliseconds with default easing, and scope is never read.
        return F_2.F(
            tween(400),
            SlideOutExitBackwardOffset,
        )
    }

    /**
     * Flips the sign, so 1080 becomes -1080. Negating Int.MIN_VALUE overflows to Int.MIN_VALUE.
     */
    object SlideOutExitBackwardOffset : (Int) -> Int {
        fun offsetOf(x: Int): Int {
            return -x
        }

        override fun invoke(value: Int): Int {
            return offsetOf(value)
        }
    }
}
