package no.calvadex.app.feature.travel.drt

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.navigation.NavBackStackEntry

/**
 * Enter transition that slides the content in horizontally from the left over 400 ms.
 */
object SlideInBackwardEnter :
    (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition {
    /**
     * Negating the width starts the content one full width off-screen left. At 1080 px wide it
     * moves from -1080 to 0.
     */
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition = slideInHorizontally(
        animationSpec = tween(400),
        initialOffsetX = { -it },
    )
}
