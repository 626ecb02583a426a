/*
 * Slides incoming navigation content in horizontally over 400 ms, starting fully beyond the left
 * edge and easing into place.
 */
package no.calvadex.app.feature.tickettab.purchase

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.navigation.NavBackStackEntry

object PurchaseEnterSlideTransition1 :
    (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition {
        // The offset lambda receives the content's full width, so -it on a 1080 px width moves x
        // from -1080 to 0.
        return slideInHorizontally(
            animationSpec = tween(durationMillis = 400),
            initialOffsetX = { -it },
        )
    }
}
