/*
 * Supplies a navigation exit transition that slides the outgoing screen off to the right over 400
 * ms.
 */
package no.calvadex.app.feature.tickettab.purchase

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideOutHorizontally
import androidx.navigation.NavBackStackEntry

class ExitSlidePositiveOffsetOne : Function1<AnimatedContentTransitionScope<NavBackStackEntry>, ExitTransition> {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition {
        // The target is the full width unchanged, so a 1080 px screen moves from x = 0 to 1080 and
        // ends fully hidden.
        return slideOutHorizontally(
            targetOffsetX = { it },
            animationSpec = tween(durationMillis = 400),
        )
    }

    companion object {
        val instance = ExitSlidePositiveOffsetOne()
    }
}
