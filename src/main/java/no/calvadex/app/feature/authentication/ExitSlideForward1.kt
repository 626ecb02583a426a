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
 * The target offset equals the content width, so a 1080 px wide screen moves from x = 0 to x =
 * 1080.
 */
internal val ExitSlideForward1:
    AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition =
    {
        slideOutHorizontally(
            tween(400),
            targetOffsetX = { it }
        )
    }
