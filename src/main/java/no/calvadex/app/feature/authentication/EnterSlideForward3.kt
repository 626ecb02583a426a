package no.calvadex.app.feature.authentication

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.navigation.NavBackStackEntry

/**
 * Slides in from the right over 400 ms; a 720 px wide screen starts at x=720.
 */
internal val EnterSlideForward3:
    AnimatedContentScope<NavBackStackEntry>.() -> EnterTransition =
    {
        slideInHorizontally(
            tween(400),
            initialOffsetX = { it }
        )
    }
