/*
 * Gives navigation destinations a 400 ms enter animation that slides them in horizontally from
 * beyond the left edge.
 */
package no.calvadex.app.feature.authentication

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.navigation.NavBackStackEntry

/**
 * The offset lambda receives the full content width, so a 1080 px wide screen starts at x = -1080
 * and slides to 0.
 */
internal val EnterSlideBackward1:
    AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition =
    {
        slideInHorizontally(
            tween(400),
            initialOffsetX = { -it }
        )
    }
