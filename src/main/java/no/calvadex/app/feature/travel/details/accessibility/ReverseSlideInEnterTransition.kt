/*
 * Supplies a navigation enter animation that slides incoming content in from the left over a 400
 * ms tween.
 */
package no.calvadex.app.feature.travel.details.accessibility

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.navigation.NavBackStackEntry

object ReverseSlideInEnterTransition : (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition {
    /**
     * The offset lambda receives the full content width, so at 1080 px the content starts at x =
     * -1080 and moves to 0.
     */
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition =
        slideInHorizontally(
            animationSpec = tween(durationMillis = 400),
            initialOffsetX = { -it },
        )
}
