/*
 * Slides outgoing navigation content out horizontally over 400 ms until it sits fully beyond the
 * left edge.
 */
package no.calvadex.app.feature.tickettab.purchase

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideOutHorizontally
import androidx.navigation.NavBackStackEntry

object PurchaseExitSlideTransition1 :
    (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition {
        // targetOffsetX receives the content's full width, so -it on a 1080 px width moves x from
        // 0 to -1080.
        return slideOutHorizontally(
            animationSpec = tween(durationMillis = 400),
            targetOffsetX = { -it },
        )
    }
}
