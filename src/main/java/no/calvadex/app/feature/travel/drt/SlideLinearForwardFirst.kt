package no.calvadex.app.feature.travel.drt

import androidx.compose.animation.F_2
import androidx.compose.animation.J_2
import androidx.compose.animation.core.m_2
import androidx.compose.animation.j_2
import androidx.navigation.N_2
import kotlin.jvm.functions.Function1

class SlideLinearForwardFirst :
    Function1<j_2<N_2>, J_2> {

    companion object {
        val Instance = SlideLinearForwardFirst()
    }

    /**
     * scope is never read, so every call builds the same value from the fixed arguments below.
     */
    override fun invoke(scope: j_2<N_2>): J_2 {
        return F_2.L(
            m_2.t(400, 0, null, 6, null),
            IdentityOffsetMapper.Instance
        )
    }

    /**
     * Inside this class this nested mapper shadows the top-level IdentityOffsetMapper, so the call
     * above binds here. 120 stays 120.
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
