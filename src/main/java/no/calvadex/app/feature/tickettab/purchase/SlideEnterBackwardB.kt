/*
 * Builds a 400 ms horizontal slide-in for navigation content that starts past the left edge.
 */
package no.calvadex.app.feature.tickettab.purchase

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.navigation.NavBackStackEntry

/**
 * The lambda returns minus the full content width, so content 1080 px wide begins at -1080 and
 * slides right to 0.
 */
val SlideEnterBackwardB: AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition = {
    slideInHorizontally(
        animationSpec = tween(durationMillis = 400),
        initialOffsetX = { offset -> -offset },
    )
}
