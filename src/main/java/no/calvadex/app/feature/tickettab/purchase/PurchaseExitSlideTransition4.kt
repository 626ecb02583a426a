/*
 * Slides outgoing navigation content off screen to the right over 400 ms, moving it one full
 * width.
 */
package no.calvadex.app.feature.tickettab.purchase

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideOutHorizontally
import androidx.navigation.NavBackStackEntry

object PurchaseExitSlideTransition4 :
    (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition {
        // A tween with no easing argument uses the default easing, and it on a 720 px width moves
        // x from 0 to 720.
        return slideOutHorizontally(
            animationSpec = tween(durationMillis = 400),
            targetOffsetX = { it },
        )
    }
}
