/*
 * Registers Compose navigation destinations that use horizontal slide animations by default, so
 * callers only supply the route and the screen content. addComposable serves string routes and
 * takes its defaults from the four private transition values at the end of the file.
 * addComposableWithTypeMap serves type-safe routes keyed by the reified type T and builds the same
 * slides inside its default lambdas. Both forward every argument unchanged to the library's
 * composable builder, so any transition can be replaced or passed as null for a single
 * destination. Every default slide lasts 400 ms.
 */
package app.navigation.tet

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDeepLink
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import kotlin.reflect.KType

/**
 * Concise alias for [androidx.navigation.compose.composable] with predefined transition animations.
 *
 * Forward navigation: slide in from right.
 * Back navigation (popBackStack): slide in from left.
 */
fun NavGraphBuilder.addComposable(
    route: String,
    arguments: List<NamedNavArgument> = emptyList(),
    deepLinks: List<NavDeepLink> = emptyList(),
    enterTransition: (AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition)? = { forwardEnterTransition },
    exitTransition: (AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition)? = { forwardExitTransition },
    popEnterTransition: (AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition)? = { backEnterTransition },
    popExitTransition: (AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition)? = { backExitTransition },
    content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit,
) {
    // The default lambdas are evaluated only when a transition runs, and each one returns one of
    // the shared private values below.
    composable(
        route = route,
        arguments = arguments,
        deepLinks = deepLinks,
        enterTransition = enterTransition,
        exitTransition = exitTransition,
        popEnterTransition = popEnterTransition,
        popExitTransition = popExitTransition,
        content = content,
    )
}

/**
 * Concise alias for [androidx.navigation.compose.composable] with predefined transition animations.
 *
 * Forward navigation: slide in from right.
 * Back navigation (popBackStack): slide in from left.
 */
inline fun <reified T : Any> NavGraphBuilder.addComposableWithTypeMap(
    typeMap: Map<KType, @JvmSuppressWildcards NavType<*>> = emptyMap(),
    deepLinks: List<NavDeepLink> = emptyList(),
    noinline enterTransition: (AnimatedContentTransitionScope<NavBackStackEntry>.() -> @JvmSuppressWildcards EnterTransition)? = {
        slideInHorizontally(tween(400)) { it }
    },
    noinline exitTransition: (AnimatedContentTransitionScope<NavBackStackEntry>.() -> @JvmSuppressWildcards ExitTransition)? = {
        slideOutHorizontally(tween(400)) { -it }
    },
    noinline popEnterTransition: (AnimatedContentTransitionScope<NavBackStackEntry>.() -> @JvmSuppressWildcards EnterTransition)? = {
        slideInHorizontally(tween(400)) { -it }
    },
    noinline popExitTransition: (AnimatedContentTransitionScope<NavBackStackEntry>.() -> @JvmSuppressWildcards ExitTransition)? = {
        slideOutHorizontally(tween(400)) { it }
    },
    noinline content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit,
) {
    // Each default lambda builds its own slide because a public inline function cannot reference
    // the private values below. The reified T is passed on to composable<T>, which needs the
    // concrete route type at the call site.
    composable<T>(
        typeMap = typeMap,
        deepLinks = deepLinks,
        enterTransition = enterTransition,
        exitTransition = exitTransition,
        popEnterTransition = popEnterTransition,
        popExitTransition = popExitTransition,
        content = content,
    )
}

/**
 * The offset lambda receives the full width in pixels. For example, on a 1080 px screen a forward
 * entry starts at x = 1080, off the right edge, and slides to 0, while the exit below moves the
 * old screen from 0 to -1080.
 */
private val forwardEnterTransition = slideInHorizontally(tween(400)) { it }
private val forwardExitTransition = slideOutHorizontally(tween(400)) { -it }
/**
 * Back navigation mirrors this: the revealed screen enters from -width, and the popped screen
 * leaves toward +width.
 */
private val backEnterTransition = slideInHorizontally(tween(400)) { -it }
private val backExitTransition = slideOutHorizontally(tween(400)) { it }
