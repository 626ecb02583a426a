package no.calvadex.app.feature.travel.drt

import androidx.compose.animation.F_2
import androidx.compose.animation.H_2
import androidx.compose.animation.core.m_2
import androidx.compose.animation.j_2
import androidx.navigation.N_2
import kotlin.jvm.functions.Function1

class SlideFixedForwardThird :
    Function1<j_2<N_2>, H_2> {

    companion object {
        val Instance = SlideFixedForwardThird()
    }

    /**
     * scope is never consulted, so each invocation yields the same result.
     */
    override fun invoke(scope: j_2<N_2>): H_2 {
        return F_2.F(
            m_2.t(400, 0, null, 6, null),
            IdentityOffsetMapper.Instance
        )
    }

    /**
     * Within this class the nested mapper hides the top-level IdentityOffsetMapper. The offset
     * passes through unchanged, so 64 stays 64.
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
