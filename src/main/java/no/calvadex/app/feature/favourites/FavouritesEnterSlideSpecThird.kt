/*
 * Builds a 400 ms horizontal slide-in that starts one width to the right, from
 * FavouritesEnterSlideOffsetThird. FavouritesNavHost uses it as the enter transition of
 * ToggleLineFavourites.
 */
package no.calvadex.app.feature.favourites

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.navigation.NavBackStackEntry

internal object FavouritesEnterSlideSpecThird : (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition {
    /**
     * For content 1080 px wide, x starts at 1080 and tweens to 0 over 400 ms.
     */
    override fun invoke(animatedContentScope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition =
        slideInHorizontally(
            animationSpec = tween(durationMillis = 400),
            initialOffsetX = FavouritesEnterSlideOffsetThird,
        )
}
