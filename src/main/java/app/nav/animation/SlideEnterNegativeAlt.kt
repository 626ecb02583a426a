/*
 * Builds an EnterTransition by handing F_2.F a 400 ms tween and a sign-flipping offset mapping,
 * and implements Function1 so the object can go wherever such a lambda is expected.
 */
package app.nav.animation

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.F_2
import androidx.compose.animation.core.tween
import androidx.compose.animation.j_2
import androidx.navigation.NavBackStackEntry
import kotlin.jvm.functions.Function1

internal object SlideEnterNegativeAlt : Function1<j_2<NavBackStackEntry>, EnterTransition> {

    private object NegateOffset : Function1<Int, Int> {
        /**
         * An offset of 120 becomes -120; zero stays zero.
         */
        override fun invoke(offset: Int): Int = -offset
    }

    override fun invoke(scope: j_2<NavBackStackEntry>): EnterTransition {
        return F_2.F(
            tween(400),
            NegateOffset
        )
    }

}
