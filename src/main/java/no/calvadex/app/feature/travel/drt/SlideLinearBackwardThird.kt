package no.calvadex.app.feature.travel.drt

import androidx.compose.animation.F_2
import androidx.compose.animation.J_2
import androidx.compose.animation.core.m_2
import androidx.compose.animation.j_2
import androidx.navigation.N_2
import kotlin.jvm.functions.Function1

class SlideLinearBackwardThird :
    Function1<j_2<N_2>, J_2> {

    companion object {
        val Instance = SlideLinearBackwardThird()
    }

    /**
     * scope is unused, so the result is fixed by the arguments below.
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
         * Sign flip, so 40 becomes -40. The single exception is Int.MIN_VALUE, which wraps to
         * itself on overflow.
         */
        fun negate(it: Int): Int {
            return -it
        }
    }
}
