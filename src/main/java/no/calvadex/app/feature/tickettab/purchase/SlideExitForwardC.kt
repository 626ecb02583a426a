/*
 * Builds a 400 ms horizontal slide-out for navigation content that moves off to the right.
 */
package no.calvadex.app.feature.tickettab.purchase

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideOutHorizontally
import androidx.navigation.NavBackStackEntry

/**
 * The target offset is the full width unchanged, so 720 px content slides from 0 to +720.
 */
val SlideExitForwardC: AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition = {
    slideOutHorizontally(
        animationSpec = tween(durationMillis = 400),
        targetOffsetX = { offset -> offset },
    )
}
