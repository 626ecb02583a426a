/*
 * Creates a navigation exit transition in which the leaving screen slides out to the left over 400
 * ms.
 */
package no.calvadex.app.feature.tickettab.purchase

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideOutHorizontally
import androidx.navigation.NavBackStackEntry

class ExitSlideNegativeOffsetThree : Function1<AnimatedContentTransitionScope<NavBackStackEntry>, ExitTransition> {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition {
        // The content finishes at minus its own width, so a 1080 px screen travels from 0 to
        // -1080.
        return slideOutHorizontally(
            targetOffsetX = { -it },
            animationSpec = tween(durationMillis = 400),
        )
    }

    companion object {
        val instance = ExitSlideNegativeOffsetThree()
    }
}
