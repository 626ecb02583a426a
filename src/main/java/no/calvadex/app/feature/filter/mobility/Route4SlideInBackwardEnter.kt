/*
 * Slides the Alert screen back in from the left over 400 ms when an entry above it is popped. It
 * is registered as its popEnterTransition.
 */
package no.calvadex.app.feature.filter.mobility

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.navigation.NavBackStackEntry

internal object Route4SlideInBackwardEnter : (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition {
    /**
     * With a 600 px width the negating mapper starts content at x = -600, and it moves to 0.
     */
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition =
        slideInHorizontally(
            animationSpec =
                tween(
                    durationMillis = 400,
                ),
            initialOffsetX = Route4SlideInBackwardEnterOffsetMapper,
        )
}
