package no.calvadex.app.feature.travel.drt

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.navigation.NavBackStackEntry

/**
 * Enter transition that slides the content in horizontally from the left over 400 ms.
 */
object SlideInBackwardEnterAlt :
    (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition {
    /**
     * This has the same offset and duration as SlideInBackwardEnter. Editing only one makes the
     * two objects animate differently.
     */
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition = slideInHorizontally(
        animationSpec = tween(400),
        initialOffsetX = { -it },
    )
}
