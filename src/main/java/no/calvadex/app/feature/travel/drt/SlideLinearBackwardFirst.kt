package no.calvadex.app.feature.travel.drt

import androidx.compose.animation.F_2
import androidx.compose.animation.J_2
import androidx.compose.animation.core.m_2
import androidx.compose.animation.j_2
import androidx.navigation.N_2
import kotlin.jvm.functions.Function1

class SlideLinearBackwardFirst :
    Function1<j_2<N_2>, J_2> {

    companion object {
        val Instance = SlideLinearBackwardFirst()
    }

    /**
     * scope is ignored, so every call returns an equivalent value.
     */
    override fun invoke(scope: j_2<N_2>): J_2 {
        return F_2.L(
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
         * Flips the sign, so 120 becomes -120. Int.MIN_VALUE maps to itself because its negation
         * overflows and wraps.
         */
        fun negate(it: Int): Int {
            return -it
        }
    }
}
