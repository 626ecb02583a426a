/*
 * Builds a 400 ms horizontal slide-out for navigation content that ends past the left edge.
 */
package no.calvadex.app.feature.tickettab.purchase

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideOutHorizontally
import androidx.navigation.NavBackStackEntry

/**
 * The lambda negates the full content width, so 1080 px content moves from 0 to -1080.
 */
val SlideExitBackwardB: AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition = {
    slideOutHorizontally(
        animationSpec = tween(durationMillis = 400),
        targetOffsetX = { offset -> -offset },
    )
}
