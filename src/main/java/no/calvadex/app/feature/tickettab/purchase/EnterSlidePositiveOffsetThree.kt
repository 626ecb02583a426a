/*
 * Produces an enter transition for navigation that brings the new screen in from the right edge in
 * 400 ms.
 */
package no.calvadex.app.feature.tickettab.purchase

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.navigation.NavBackStackEntry

class EnterSlidePositiveOffsetThree : Function1<AnimatedContentTransitionScope<NavBackStackEntry>, EnterTransition> {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition {
        // Using the full width as the start offset puts content just past the right edge, for
        // example 720 for 720 px.
        return slideInHorizontally(
            initialOffsetX = { it },
            animationSpec = tween(durationMillis = 400),
        )
    }

    companion object {
        val instance = EnterSlidePositiveOffsetThree()
    }
}
