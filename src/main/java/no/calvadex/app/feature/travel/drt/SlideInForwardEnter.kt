package no.calvadex.app.feature.travel.drt

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.navigation.NavBackStackEntry

/**
 * Enter transition that slides the content in horizontally from the right over 400 ms.
 */
object SlideInForwardEnter :
    (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition {
    /**
     * The lambda receives the full content width, so a 1080 px wide screen starts at x = 1080,
     * fully off-screen right, and slides to 0.
     */
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition = slideInHorizontally(
        animationSpec = tween(400),
        initialOffsetX = { it },
    )
}
