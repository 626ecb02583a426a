/*
 * Produces an exit transition for navigation that pushes the departing screen out past the right
 * edge in 400 ms.
 */
package no.calvadex.app.feature.tickettab.purchase

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideOutHorizontally
import androidx.navigation.NavBackStackEntry

class ExitSlidePositiveOffsetThree : Function1<AnimatedContentTransitionScope<NavBackStackEntry>, ExitTransition> {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition {
        // The end position is one whole width to the right, for example 720 for a 720 px screen.
        return slideOutHorizontally(
            targetOffsetX = { it },
            animationSpec = tween(durationMillis = 400),
        )
    }

    companion object {
        val instance = ExitSlidePositiveOffsetThree()
    }
}
