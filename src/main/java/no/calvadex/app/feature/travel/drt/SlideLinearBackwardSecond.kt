package no.calvadex.app.feature.travel.drt

import androidx.compose.animation.F_2
import androidx.compose.animation.J_2
import androidx.compose.animation.core.m_2
import androidx.compose.animation.j_2
import androidx.navigation.N_2
import kotlin.jvm.functions.Function1

class SlideLinearBackwardSecond :
    Function1<j_2<N_2>, J_2> {

    companion object {
        val Instance = SlideLinearBackwardSecond()
    }

    /**
     * Since scope is unused, every call returns the same setup.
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
         * Reverses the sign, so 150 becomes -150. Int.MIN_VALUE has no positive counterpart in
         * Int, so negating it wraps back to itself.
         */
        fun negate(it: Int): Int {
            return -it
        }
    }
}
