package no.calvadex.app.feature.travel.drt

import androidx.compose.animation.F_2
import androidx.compose.animation.H_2
import androidx.compose.animation.core.m_2
import androidx.compose.animation.j_2
import androidx.navigation.N_2
import kotlin.jvm.functions.Function1

class SlideFixedForwardFirst :
    Function1<j_2<N_2>, H_2> {

    companion object {
        val Instance = SlideFixedForwardFirst()
    }

    /**
     * The result never depends on scope, so every call gives the same setup.
     */
    override fun invoke(scope: j_2<N_2>): H_2 {
        return F_2.F(
            m_2.t(400, 0, null, 6, null),
            IdentityOffsetMapper.Instance
        )
    }

    /**
     * This nested copy shadows the top-level mapper of the same name, so Instance above resolves
     * here. Offsets pass through unchanged: 75 gives 75.
     */
    class IdentityOffsetMapper : Function1<Int, Int> {
        companion object {
            val Instance = IdentityOffsetMapper()
        }

        override fun invoke(it: Int): Int {
            return identity(it)
        }

        fun identity(it: Int): Int {
            return it
        }
    }
}
