package no.calvadex.app.feature.travel.drt

import androidx.compose.animation.F_2
import androidx.compose.animation.H_2
import androidx.compose.animation.core.m_2
import androidx.compose.animation.j_2
import androidx.navigation.N_2
import kotlin.jvm.functions.Function1

class SlideFixedForwardFourth :
    Function1<j_2<N_2>, H_2> {

    companion object {
        val Instance = SlideFixedForwardFourth()
    }

    /**
     * Because scope is not read, the same value comes back on each call.
     */
    override fun invoke(scope: j_2<N_2>): H_2 {
        return F_2.F(
            m_2.t(400, 0, null, 6, null),
            IdentityOffsetMapper.Instance
        )
    }

    /**
     * The nested mapper wins over the top-level IdentityOffsetMapper here, so Instance above binds
     * to it. 300 stays 300.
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
