/*
 * Builds a 400 ms horizontal slide-out that ends one width to the left, from
 * FavouritesExitSlideOffset. FavouritesNavHost uses it as the exit transition of
 * StopPlaceFavourite.
 */
package no.calvadex.app.feature.favourites

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideOutHorizontally
import androidx.navigation.NavBackStackEntry

internal object FavouritesExitSlideSpec : (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition {
    /**
     * For content 1080 px wide, x tweens from 0 to -1080 over 400 ms.
     */
    override fun invoke(animatedContentScope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition =
        slideOutHorizontally(
            animationSpec = tween(durationMillis = 400),
            targetOffsetX = FavouritesExitSlideOffset,
        )
}
