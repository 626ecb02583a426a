/*
 * Builds a 400 ms horizontal slide-in for navigation content that enters from the right side.
 */
package no.calvadex.app.feature.tickettab.purchase

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.navigation.NavBackStackEntry

/**
 * Returning the width as it stands puts content 720 px wide at +720, just off the right edge,
 * before it moves to 0.
 */
val SlideEnterForwardAlt: AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition = {
    slideInHorizontally(
        animationSpec = tween(durationMillis = 400),
        initialOffsetX = { offset -> offset },
    )
}
