/*
 * Gives navigation destinations a 400 ms exit animation that slides them off toward the right side
 * of the screen.
 */
package no.calvadex.app.feature.authentication

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideOutHorizontally
import androidx.navigation.NavBackStackEntry

/**
 * Using the full width, not a fraction, leaves the content entirely off-screen at the end; 720 px
 * goes from 0 to 720.
 */
internal val ExitSlideForward2:
    AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition =
    {
        slideOutHorizontally(
            tween(400),
            targetOffsetX = { it }
        )
    }
