/*
 * Gives navigation destinations a 400 ms enter animation that slides them in horizontally from
 * beyond the right edge.
 */
package no.calvadex.app.feature.authentication

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.navigation.NavBackStackEntry

/**
 * The positive full width starts the content off the right side; a 1080 px width travels from x =
 * 1080 to 0.
 */
internal val EnterSlideForward1:
    AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition =
    {
        slideInHorizontally(
            tween(400),
            initialOffsetX = { it }
        )
    }
