/*
 * Slides FentetixInfo in from the right over 400 ms when a rental product type is chosen. It is
 * registered as its enterTransition.
 */
package no.calvadex.app.feature.filter.mobility

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.navigation.NavBackStackEntry

internal object Route3SlideInForwardEnter : (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition {
    /**
     * The identity mapper makes the start offset equal the width, so 1440 px content enters from x
     * = 1440.
     */
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition =
        slideInHorizontally(
            animationSpec =
                tween(
                    durationMillis = 400,
                ),
            initialOffsetX = Route3SlideInForwardEnterOffsetMapper,
        )
}
