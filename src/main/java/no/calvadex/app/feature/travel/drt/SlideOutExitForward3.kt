package no.calvadex.app.feature.travel.drt

import androidx.compose.animation.F_2
import androidx.compose.animation.H_2
import androidx.compose.animation.core.tween
import androidx.compose.animation.j_2
import androidx.navigation.N_2

object SlideOutExitForward3 : (j_2<N_2>) -> H_2 {
    override fun invoke(
        scope: j_2<N_2>,
    ): H_2 {
        // The tween lasts 400 milliseconds, and scope is never read.
        return F_2.F(
            tween(400),
            SlideOutExitForward3Offset,
        )
    }

    /**
     * Identity mapping, so 1080 maps to 1080 and 0 maps to 0.
     */
    object SlideOutExitForward3Offset : (Int) -> Int {
        fun offsetOf(x: Int): Int {
            return x
        }

        override fun invoke(value: Int): Int {
            return offsetOf(value)
        }
    }
}
