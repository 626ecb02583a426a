/*
 * Builds a 400 ms horizontal slide-in for navigation content that enters from the left side.
 */
package no.calvadex.app.feature.tickettab.purchase

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.navigation.NavBackStackEntry

/**
 * Negating the full width means content 720 px wide starts at -720, entirely off screen, and ends
 * at 0.
 */
val SlideEnterBackwardAlt: AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition = {
    slideInHorizontally(
        animationSpec = tween(durationMillis = 400),
        initialOffsetX = { offset -> -offset },
    )
}
