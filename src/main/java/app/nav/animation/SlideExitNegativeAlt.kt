/*
 * Returns an ExitTransition made by F_2.L from a 400 millisecond tween and a sign-reversing offset
 * mapping, usable wherever a matching lambda is expected.
 */
package app.nav.animation

import androidx.compose.animation.ExitTransition
import androidx.compose.animation.F_2
import androidx.compose.animation.core.tween
import androidx.compose.animation.j_2
import androidx.navigation.NavBackStackEntry
import kotlin.jvm.functions.Function1

internal object SlideExitNegativeAlt : Function1<j_2<NavBackStackEntry>, ExitTransition> {

    private object NegateOffset : Function1<Int, Int> {
        /**
         * Maps 50 to -50 and -50 to 50.
         */
        override fun invoke(offset: Int): Int = -offset
    }

    /**
     * Builds a new ExitTransition per call; the tween runs 400 ms with default easing.
     */
    override fun invoke(scope: j_2<NavBackStackEntry>): ExitTransition {
        return F_2.L(
            tween(400),
            NegateOffset
        )
    }

}
