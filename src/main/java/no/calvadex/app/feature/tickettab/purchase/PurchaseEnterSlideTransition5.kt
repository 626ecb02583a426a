/*
 * Produces a 400 ms horizontal enter transition whose content arrives from past the left edge, for
 * use as a navigation destination's enter animation.
 */
package no.calvadex.app.feature.tickettab.purchase

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.navigation.NavBackStackEntry

object PurchaseEnterSlideTransition5 :
    (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition {
        // The lambda maps full width to start offset: a 1440 px width gives -1440, so content
        // travels the whole width.
        return slideInHorizontally(
            animationSpec = tween(durationMillis = 400),
            initialOffsetX = { -it },
        )
    }
}
