/*
 * Gives navigation destinations a 400 ms exit animation that slides them out horizontally past the
 * left edge.
 */
package no.calvadex.app.feature.authentication

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideOutHorizontally
import androidx.navigation.NavBackStackEntry

/**
 * tween(400) runs for 400 ms with the default FastOutSlowIn easing, and -it ends the content one
 * full width to the left.
 */
internal val ExitSlideBackward3:
    AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition =
    {
        slideOutHorizontally(
            tween(400),
            targetOffsetX = { -it }
        )
    }
