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
 * With a 1080 px width, the content begins at x = 1080, fully off-screen right, and reaches 0
 * after 400 ms.
 */
internal val EnterSlideForward4:
    AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition =
    {
        slideInHorizontally(
            tween(400),
            initialOffsetX = { it }
        )
    }
