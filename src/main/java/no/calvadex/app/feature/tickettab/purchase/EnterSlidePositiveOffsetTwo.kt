/*
 * Creates a navigation enter transition in which the arriving screen slides in from the right over
 * 400 ms.
 */
package no.calvadex.app.feature.tickettab.purchase

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.navigation.NavBackStackEntry

class EnterSlidePositiveOffsetTwo : Function1<AnimatedContentTransitionScope<NavBackStackEntry>, EnterTransition> {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition {
        // The start offset equals the content width, so motion on a 1080 px screen runs from x =
        // 1080 to 0.
        return slideInHorizontally(
            initialOffsetX = { it },
            animationSpec = tween(durationMillis = 400),
        )
    }

    companion object {
        val instance = EnterSlidePositiveOffsetTwo()
    }
}
