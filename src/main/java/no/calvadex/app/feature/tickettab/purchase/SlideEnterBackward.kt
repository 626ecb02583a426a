/*
 * Builds a 400 ms horizontal slide-in for navigation content that enters from the left edge.
 */
package no.calvadex.app.feature.tickettab.purchase

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.navigation.NavBackStackEntry

/**
 * The offset lambda gets the content's full width, so a width of 1080 starts the content at -1080
 * and it moves to 0.
 */
val SlideEnterBackward: AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition = {
    slideInHorizontally(
        animationSpec = tween(durationMillis = 400),
        initialOffsetX = { offset -> -offset },
    )
}
