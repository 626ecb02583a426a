/*
 * Creates a navigation enter transition in which the arriving screen slides in from the left over
 * 400 ms.
 */
package no.calvadex.app.feature.tickettab.purchase

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.navigation.NavBackStackEntry

class EnterSlideNegativeOffsetTwo : Function1<AnimatedContentTransitionScope<NavBackStackEntry>, EnterTransition> {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition {
        // Negating the width places the content wholly off-screen to the left, for example at
        // -1080 for 1080 px.
        return slideInHorizontally(
            initialOffsetX = { -it },
            animationSpec = tween(durationMillis = 400),
        )
    }

    companion object {
        val instance = EnterSlideNegativeOffsetTwo()
    }
}
