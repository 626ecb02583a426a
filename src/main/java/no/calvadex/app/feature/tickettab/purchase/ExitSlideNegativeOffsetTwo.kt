/*
 * Supplies a navigation exit transition that moves the outgoing screen off to the left over 400
 * ms.
 */
package no.calvadex.app.feature.tickettab.purchase

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideOutHorizontally
import androidx.navigation.NavBackStackEntry

class ExitSlideNegativeOffsetTwo : Function1<AnimatedContentTransitionScope<NavBackStackEntry>, ExitTransition> {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition {
        // With a 720 px wide screen, the negated width gives a target of x = -720, clearing the
        // view completely.
        return slideOutHorizontally(
            targetOffsetX = { -it },
            animationSpec = tween(durationMillis = 400),
        )
    }

    companion object {
        val instance = ExitSlideNegativeOffsetTwo()
    }
}
