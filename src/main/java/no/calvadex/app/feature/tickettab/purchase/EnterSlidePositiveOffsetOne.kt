/*
 * Supplies a navigation enter transition that slides the incoming screen in from the right over
 * 400 ms.
 */
package no.calvadex.app.feature.tickettab.purchase

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.navigation.NavBackStackEntry

class EnterSlidePositiveOffsetOne : Function1<AnimatedContentTransitionScope<NavBackStackEntry>, EnterTransition> {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition {
        // The lambda returns the full width unchanged, so a 1080 px screen starts at x = 1080 and
        // tweens to 0.
        return slideInHorizontally(
            initialOffsetX = { it },
            animationSpec = tween(durationMillis = 400),
        )
    }

    companion object {
        val instance = EnterSlidePositiveOffsetOne()
    }
}
