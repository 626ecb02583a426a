/*
 * Gives navigation destinations a 400 ms enter animation that slides them in from the right side
 * of the screen.
 */
package no.calvadex.app.feature.authentication

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.navigation.NavBackStackEntry

/**
 * Returning the width itself, not a fraction, keeps the content fully hidden at the start; 720 px
 * goes from 720 to 0.
 */
internal val EnterSlideForward2:
    AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition =
    {
        slideInHorizontally(
            tween(400),
            initialOffsetX = { it }
        )
    }
