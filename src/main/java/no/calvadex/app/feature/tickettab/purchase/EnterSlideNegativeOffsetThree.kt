/*
 * Produces an enter transition for navigation that brings the new screen in from the left edge in
 * 400 ms.
 */
package no.calvadex.app.feature.tickettab.purchase

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.navigation.NavBackStackEntry

class EnterSlideNegativeOffsetThree : Function1<AnimatedContentTransitionScope<NavBackStackEntry>, EnterTransition> {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition {
        // The offset is the negated full width: with a 720 px wide screen, motion runs from x =
        // -720 to 0.
        return slideInHorizontally(
            initialOffsetX = { -it },
            animationSpec = tween(durationMillis = 400),
        )
    }

    companion object {
        val instance = EnterSlideNegativeOffsetThree()
    }
}
