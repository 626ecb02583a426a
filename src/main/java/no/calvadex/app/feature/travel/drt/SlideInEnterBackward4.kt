package no.calvadex.app.feature.travel.drt

import androidx.compose.animation.F_2
import androidx.compose.animation.J_2
import androidx.compose.animation.core.tween
import androidx.compose.animation.j_2
import androidx.navigation.N_2

object SlideInEnterBackward4 : (j_2<N_2>) -> J_2 {
    override fun invoke(
        scope: j_2<N_2>,
    ): J_2 {
        // Runs over 400 milliseconds with default easing, and scope is never read.
        return F_2.L(
            tween(400),
            SlideInEnterBackward4Offset,
        )
    }

    /**
     * Negates its input, so 1080 becomes -1080. Int.MIN_VALUE overflows and stays the same.
     */
    object SlideInEnterBackward4Offset : (Int) -> Int {
        fun offsetOf(x: Int): Int {
            return -x
        }

        override fun invoke(value: Int): Int {
            return offsetOf(value)
        }
    }
}
