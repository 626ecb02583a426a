/*
 * Builds a 400 ms horizontal slide-out for navigation content that ends past the right edge.
 */
package no.calvadex.app.feature.tickettab.purchase

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideOutHorizontally
import androidx.navigation.NavBackStackEntry

/**
 * The full content width becomes the target, so 1080 px content finishes at +1080.
 */
val SlideExitForwardB: AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition = {
    slideOutHorizontally(
        animationSpec = tween(durationMillis = 400),
        targetOffsetX = { offset -> offset },
    )
}
