/*
 * Builds a 400 ms horizontal slide-out for navigation content that leaves toward the right edge.
 */
package no.calvadex.app.feature.tickettab.purchase

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideOutHorizontally
import androidx.navigation.NavBackStackEntry

/**
 * The target offset equals the full content width, so 1080 px content slides from 0 to +1080.
 */
val SlideExitForward: AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition = {
    slideOutHorizontally(
        animationSpec = tween(durationMillis = 400),
        targetOffsetX = { offset -> offset },
    )
}
