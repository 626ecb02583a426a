package no.calvadex.app.feature.travel.drt

import androidx.compose.animation.F_2
import androidx.compose.animation.J_2
import androidx.compose.animation.core.m_2
import androidx.compose.animation.j_2
import androidx.navigation.N_2
import kotlin.jvm.functions.Function1

class SlideLinearForwardSecond :
    Function1<j_2<N_2>, J_2> {

    companion object {
        val Instance = SlideLinearForwardSecond()
    }

    /**
     * scope is unused here, so repeated calls produce the same configuration.
     */
    override fun invoke(scope: j_2<N_2>): J_2 {
        return F_2.L(
            m_2.t(400, 0, null, 6, null),
            IdentityOffsetMapper.Instance
        )
    }

    /**
     * This nested mapper shadows the top-level IdentityOffsetMapper within this class. It returns
     * its input as is, so 200 gives 200.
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
