/*
 * Supplies an EnterTransition as a Kotlin function object, built by F_2.F from a tween animation
 * spec and OctonaryOffset.
 */
package app.nav.animation

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.F_2
import androidx.compose.animation.core.tween
import androidx.compose.animation.j_2
import androidx.navigation.NavBackStackEntry
import kotlin.jvm.functions.Function1

internal object SlideEnterNegative : Function1<j_2<NavBackStackEntry>, EnterTransition> {
    /**
     * Each call builds a new EnterTransition; the 400 passed to tween is its duration in
     * milliseconds, with tween's default easing.
     */
    override fun invoke(scope: j_2<NavBackStackEntry>): EnterTransition {
        return F_2.F(
            tween(400),
            OctonaryOffset
        )
    }
}
