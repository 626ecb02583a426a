/*
 * Gives navigation destinations a 400 ms exit animation that slides them off toward the left side
 * of the screen.
 */
package no.calvadex.app.feature.authentication

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideOutHorizontally
import androidx.navigation.NavBackStackEntry

/**
 * Moving by a whole width leaves no part of the content visible when it ends; 720 px goes from 0
 * to -720.
 */
internal val ExitSlideBackward2:
    AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition =
    {
        slideOutHorizontally(
            tween(400),
            targetOffsetX = { -it }
        )
    }
