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
 * The target offset is the negated full width, so a 1080 px wide screen ends at x = -1080, fully
 * hidden.
 */
internal val ExitSlideBackward1:
    AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition =
    {
        slideOutHorizontally(
            tween(400),
            targetOffsetX = { -it }
        )
    }
