/*
 * Gives navigation destinations a 400 ms enter animation that slides them in horizontally from off
 * the right edge.
 */
package no.calvadex.app.feature.authentication

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.navigation.NavBackStackEntry

/**
 * The offset equals the content width, so the slide covers exactly one full width before settling
 * at x = 0.
 */
internal val EnterSlideForward3:
    AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition =
    {
        slideInHorizontally(
            tween(400),
            initialOffsetX = { it }
        )
    }
