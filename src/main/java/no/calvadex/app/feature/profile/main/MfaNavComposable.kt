/*
 * Registers a destination of route type T in a navigation graph and picks a horizontal slide
 * animation from the routes on either side of each change. Forward enter and exit animations run
 * only when the other destination's route starts with the ProfileRoute prefix; otherwise the
 * change has no animation. Back-stack pops always slide, whatever the route: the returning screen
 * comes in from the left and the leaving one goes out to the right. Each forward branch logs its
 * choice through Timber before it returns the animation, and every slide lasts 400 ms over the
 * full width.
 */
package no.calvadex.app.feature.profile.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDeepLink
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import timber.log.Timber

/**
 * T must be reified because composable<T> and hasRoute read the route type at runtime, and content
 * is noinline because it is handed on to composable rather than called here; for example,
 * mfaNavComposable<ProfileRoute.Main> { ... } inside a NavHost builder.
 */
internal inline fun <reified T : Any> NavGraphBuilder.mfaNavComposable(
    deepLinks:
        List<NavDeepLink> =
        emptyList(),
    noinline content:
        @Composable()
        AnimatedContentScope.(
            NavBackStackEntry,
        ) -> Unit,
) {
    // Push transitions check whether a route starts with the simple class name of
    // ProfileRoute. A null route counts as no match.
    composable<T>(
        deepLinks =
            deepLinks,
        enterTransition = {
            val mainClassRoute =
                ProfileRoute::class.java.name.substringAfterLast(".")
            val entering =
                initialState.destination.route?.startsWith(mainClassRoute) ?: false
            val enteringToSameGraph =
                targetState.destination.hasRoute<ProfileRoute.UserDetails>()

            when {
                // When the previous destination is outside the prefix, the screen appears with no
                // animation.
                !entering -> {
                    // Timber.d returns Unit, so run on it only logs first and then yields the
                    // transition as the value of the branch.
                    Timber.d("EMPTY ENTER TRANSITION").run { EnterTransition.None }
                }

                // The target is UserDetails, so the direction depends on where the change came
                // from.
                enteringToSameGraph -> {
                    // Coming from a different, non-Main destination that matches the prefix, the
                    // screen slides in from the left (offset -width), as the log's back case; from
                    // Main, or between two entries of the same route, it slides in from the right.
                    if (initialState.destination.route != null &&
                        !initialState.destination.hasRoute<ProfileRoute.Main>() &&
                        initialState.destination.route != targetState.destination.route
                    ) {
                        Timber.d("SLIDE IN TO USER DETAILS (navigating back)").run {
                            slideInHorizontally(
                                animationSpec = tween(400),
                                initialOffsetX = { -it },
                            )
                        }
                    } else {
                        Timber.d("SLIDE IN TO USER DETAILS").run {
                            slideInHorizontally(
                                animationSpec = tween(400),
                                initialOffsetX = { it },
                            )
                        }
                    }
                }

                else -> {
                    // Any other origin with the prefix slides the screen in from the right.
                    Timber.d("DEFAULT ENTER TRANSITION").run {
                        slideInHorizontally(
                            animationSpec = tween(400),
                            initialOffsetX = { it },
                        )
                    }
                }
            }
        },
        exitTransition = {
            val mainClassRoute =
                ProfileRoute::class.java.name.substringAfterLast(".")
            val exiting =
                targetState.destination.route?.startsWith(mainClassRoute) ?: false
            val exitingFromProfileArg =
                initialState.destination.hasRoute<ProfileRoute.UserDetails>()
            val enteringToProfileArg =
                targetState.destination.hasRoute<ProfileRoute.UserDetails>()

            when {
                // A target outside the prefix makes the current screen leave with no animation.
                !exiting -> {
                    Timber.d("EMPTY EXIT TRANSITION").run { ExitTransition.None }
                }

                else -> {
                    // The from/to UserDetails flags only reach the log; the exit itself is always
                    // a leftward slide of the full width.
                    Timber
                        .d(
                            "EXIT TRANSITION: from=$exitingFromProfileArg, to=$enteringToProfileArg",
                        ).run {
                            slideOutHorizontally(
                                animationSpec = tween(400),
                                targetOffsetX = { -it },
                            )
                        }
                }
            }
        },
        popEnterTransition = {
            slideInHorizontally(
                animationSpec = tween(400),
                initialOffsetX = { -it },
            )
        },
        popExitTransition = {
            slideOutHorizontally(
                animationSpec = tween(400),
                targetOffsetX = { it },
            )
        },
        content = content,
    )
}
