/*
 * Gives navigation destinations a 400 ms enter animation that slides them in from the left side of
 * the screen.
 */
package no.calvadex.app.feature.authentication

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.navigation.NavBackStackEntry

/**
 * The negated width places the content wholly off-screen at the start; for a 720 px width, it
 * moves from -720 to 0.
 */
internal val EnterSlideBackward2:
    AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition =
    {
        slideInHorizontally(
            tween(400),
            initialOffsetX = { -it }
        )
    }
