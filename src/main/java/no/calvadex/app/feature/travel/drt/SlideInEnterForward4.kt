package no.calvadex.app.feature.travel.drt

import androidx.compose.animation.F_2
import androidx.compose.animation.J_2
import androidx.compose.animation.core.tween
import androidx.compose.animation.j_2
import androidx.navigation.N_2

object SlideInEnterForward4 : (j_2<N_2>) -> J_2 {
    override fun invoke(
        scope: j_2<N_2>,
    ): J_2 {
        // Runs over 400 milliseconds with default easing, and scope is never read.
        return F_2.L(
            tween(400),
            SlideInEnterForward4Offset,
        )
    }

    /**
     * Returns its input unchanged, so 720 stays 720 and any sign carries through.
     */
    object SlideInEnterForward4Offset : (Int) -> Int {
        fun offsetOf(x: Int): Int {
            return x
        }

        override fun invoke(value: Int): Int {
            return offsetOf(value)
        }
    }
}
