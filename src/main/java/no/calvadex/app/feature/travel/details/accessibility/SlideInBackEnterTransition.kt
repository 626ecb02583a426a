/*
 * Supplies a navigation enter animation that slides incoming content in from the right over a 400
 * ms tween.
 */
package no.calvadex.app.feature.travel.details.accessibility

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.navigation.NavBackStackEntry

object SlideInBackEnterTransition : (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition {
    /**
     * The starting offset equals the full width, so a 1080 px wide screen begins off the right
     * edge at x = 1080 and ends at 0.
     */
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition =
        slideInHorizontally(
            animationSpec = tween(durationMillis = 400),
            initialOffsetX = { it },
        )
}
