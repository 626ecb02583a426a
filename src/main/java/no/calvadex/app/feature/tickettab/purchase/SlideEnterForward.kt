/*
 * Builds a 400 ms horizontal slide-in for navigation content that enters from the right edge.
 */
package no.calvadex.app.feature.tickettab.purchase

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.navigation.NavBackStackEntry

/**
 * The offset lambda returns the full width unchanged, so content 1080 px wide starts at +1080 and
 * slides left to 0.
 */
val SlideEnterForward: AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition = {
    slideInHorizontally(
        animationSpec = tween(durationMillis = 400),
        initialOffsetX = { offset -> offset },
    )
}
