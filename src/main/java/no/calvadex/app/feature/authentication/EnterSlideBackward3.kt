/*
 * Gives navigation destinations a 400 ms enter animation that slides them in horizontally from off
 * the left edge.
 */
package no.calvadex.app.feature.authentication

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.navigation.NavBackStackEntry

/**
 * tween(400) runs for 400 ms with the default FastOutSlowIn easing, and -it starts the content one
 * full width to the left.
 */
internal val EnterSlideBackward3:
    AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition =
    {
        slideInHorizontally(
            tween(400),
            initialOffsetX = { -it }
        )
    }
