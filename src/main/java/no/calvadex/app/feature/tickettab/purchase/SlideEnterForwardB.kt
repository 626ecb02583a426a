/*
 * Builds a 400 ms horizontal slide-in for navigation content that starts past the right edge.
 */
package no.calvadex.app.feature.tickettab.purchase

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.navigation.NavBackStackEntry

/**
 * The full content width is used as the start offset, so 1080 px content starts at +1080 and ends
 * at 0.
 */
val SlideEnterForwardB: AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition = {
    slideInHorizontally(
        animationSpec = tween(durationMillis = 400),
        initialOffsetX = { offset -> offset },
    )
}
