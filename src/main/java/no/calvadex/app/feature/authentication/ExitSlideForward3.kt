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
 * The slide covers exactly one content width to the right, so the screen is wholly hidden when the
 * 400 ms end.
 */
internal val ExitSlideForward3:
    AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition =
    {
        slideOutHorizontally(
            tween(400),
            targetOffsetX = { it }
        )
    }
