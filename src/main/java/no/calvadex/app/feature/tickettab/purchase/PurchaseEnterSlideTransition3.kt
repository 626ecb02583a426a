/*
 * Slides incoming navigation content in horizontally over 400 ms, entering from one full width
 * beyond the left edge.
 */
package no.calvadex.app.feature.tickettab.purchase

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.navigation.NavBackStackEntry

object PurchaseEnterSlideTransition3 :
    (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition {
        // A tween with no easing argument uses the default easing, and -it on a 720 px width
        // starts x at -720, ending at 0.
        return slideInHorizontally(
            animationSpec = tween(durationMillis = 400),
            initialOffsetX = { -it },
        )
    }
}
