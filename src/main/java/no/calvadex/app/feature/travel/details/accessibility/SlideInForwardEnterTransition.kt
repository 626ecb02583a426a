/*
 * Builds a 400 ms horizontal enter animation that brings the incoming destination in from the left
 * edge.
 */
package no.calvadex.app.feature.travel.details.accessibility

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.navigation.NavBackStackEntry

object SlideInForwardEnterTransition : (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition {
    /**
     * Negating the width starts the content one full width to the left, e.g. x = -720 for a 720 px
     * screen, then tweens to 0.
     */
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition =
        slideInHorizontally(
            animationSpec = tween(durationMillis = 400),
            initialOffsetX = { -it },
        )
}
