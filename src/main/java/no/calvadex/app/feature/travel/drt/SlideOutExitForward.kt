package no.calvadex.app.feature.travel.drt

import androidx.compose.animation.F_2
import androidx.compose.animation.H_2
import androidx.compose.animation.core.tween
import androidx.compose.animation.j_2
import androidx.navigation.N_2

object SlideOutExitForward : (j_2<N_2>) -> H_2 {
    override fun invoke(
        scope: j_2<N_2>,
    ): H_2 {
        // Runs over 400 milliseconds with tween's default easing, and scope is never read.
        return F_2.F(
            tween(400),
            SlideOutExitForwardOffset,
        )
    }

    /**
     * Returns its input as given, so 1080 stays 1080 and -1080 stays -1080.
     */
    object SlideOutExitForwardOffset : (Int) -> Int {
        fun offsetOf(x: Int): Int {
            return x
        }

        override fun invoke(value: Int): Int {
            return offsetOf(value)
        }
    }
}
