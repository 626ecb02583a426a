package no.calvadex.app.feature.travel.drt

import androidx.compose.animation.F_2
import androidx.compose.animation.H_2
import androidx.compose.animation.core.m_2
import androidx.compose.animation.j_2
import androidx.navigation.N_2
import kotlin.jvm.functions.Function1

class SlideFixedBackwardFirst :
    Function1<j_2<N_2>, H_2> {

    companion object {
        val Instance = SlideFixedBackwardFirst()
    }

    /**
     * The result is built only from the constant arguments below, since scope is never read.
     */
    override fun invoke(scope: j_2<N_2>): H_2 {
        return F_2.F(
            m_2.t(400, 0, null, 6, null),
            NegatedOffsetMapper.Instance
        )
    }

    class NegatedOffsetMapper : Function1<Int, Int> {
        companion object {
            val Instance = NegatedOffsetMapper()
        }

        override fun invoke(it: Int): Int {
            return negate(it)
        }

        /**
         * Negates the offset, so 80 becomes -80. Negating Int.MIN_VALUE overflows and returns
         * Int.MIN_VALUE again.
         */
        fun negate(it: Int): Int {
            return -it
        }
    }
}
