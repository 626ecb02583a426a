package no.calvadex.app.feature.travel.drt

import androidx.compose.animation.F_2
import androidx.compose.animation.H_2
import androidx.compose.animation.core.m_2
import androidx.compose.animation.j_2
import androidx.navigation.N_2
import kotlin.jvm.functions.Function1

class SlideFixedBackwardSecond :
    Function1<j_2<N_2>, H_2> {

    companion object {
        val Instance = SlideFixedBackwardSecond()
    }

    /**
     * The output ignores scope and depends only on the fixed values passed below.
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
         * Negation turns 90 into -90 and -90 into 90. Int.MIN_VALUE overflows and comes back
         * unchanged.
         */
        fun negate(it: Int): Int {
            return -it
        }
    }
}
