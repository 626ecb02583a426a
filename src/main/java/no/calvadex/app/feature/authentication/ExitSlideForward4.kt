/*
 * Gives navigation destinations a 400 ms exit animation that slides them out horizontally past the
 * right edge.
 */
package no.calvadex.app.feature.authentication

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideOutHorizontally
import androidx.navigation.NavBackStackEntry

/**
 * With a 1080 px width, the content ends at x = 1080, fully off-screen to the right, after 400 ms.
 */
internal val ExitSlideForward4:
    AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition =
    {
        slideOutHorizontally(
            tween(400),
            targetOffsetX = { it }
        )
    }
