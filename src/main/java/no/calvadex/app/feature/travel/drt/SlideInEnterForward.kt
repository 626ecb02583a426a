package no.calvadex.app.feature.travel.drt

import androidx.compose.animation.F_2
import androidx.compose.animation.J_2
import androidx.compose.animation.core.tween
import androidx.compose.animation.j_2
import androidx.navigation.N_2

object SlideInEnterForward : (j_2<N_2>) -> J_2 {
    override fun invoke(
        scope: j_2<N_2>,
    ): J_2 {
        // The tween lasts 400 milliseconds with default easing, and scope is never read.
        return F_2.L(
            tween(400),
            IdentityOffsetMapper,
        )
    }

    /**
     * Passes its input through unchanged, so 1080 maps to 1080.
     */
    object IdentityOffsetMapper : (Int) -> Int {
        fun identity(x: Int): Int {
            return x
        }

        override fun invoke(value: Int): Int {
            return identity(value)
        }
    }
}
