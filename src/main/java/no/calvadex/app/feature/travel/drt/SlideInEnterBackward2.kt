package no.calvadex.app.feature.travel.drt

import androidx.compose.animation.F_2
import androidx.compose.animation.J_2
import androidx.compose.animation.core.tween
import androidx.compose.animation.j_2
import androidx.navigation.N_2

object SlideInEnterBackward2 : (j_2<N_2>) -> J_2 {
    override fun invoke(
        scope: j_2<N_2>,
    ): J_2 {
        // The tween lasts 400 milliseconds, and scope is never read.
        return F_2.L(
            tween(400),
            SlideInEnterBackward2Offset,
        )
    }

    /**
     * Negates its input, so 720 gives -720. Int.MIN_VALUE overflows back to itself.
     */
    object SlideInEnterBackward2Offset : (Int) -> Int {
        fun offsetOf(x: Int): Int {
            return -x
        }

        override fun invoke(value: Int): Int {
            return offsetOf(value)
        }
    }
}
