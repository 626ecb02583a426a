/*
 * Registers bottom-navigation screens in a Compose navigation graph and moves between top-level
 * tabs. Each transition lambda resolves the tab of both the initial and target destination through
 * getTabForDestination, which walks up the parent chain. It slides only when both resolve to the
 * same tab. navigateToTopLevelRoute uses getStartDestinationId to pick the destination to pop back
 * to before it navigates to a tab route.
 */
package no.calvadex.app.feature.bottomnavigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavDeepLink
import androidx.navigation.NavDestination
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import no.calvadex.app.feature.home.HomeRoute
import timber.log.Timber

internal inline fun <reified T : Any> NavGraphBuilder.bottomNavComposable(
    deepLinks: List<NavDeepLink> = listOf(),
    noinline content: @Composable (AnimatedContentScope.(backstackEntry: NavBackStackEntry) -> Unit),
) {
    // Slide only while staying within the same tab; switching tabs has no transition.
    composable<T>(
        deepLinks = deepLinks,
        enterTransition = {
            val initialTab = getTabForDestination(initialState.destination)
            val targetTab = getTabForDestination(targetState.destination)
            if (initialTab == targetTab) {
                Timber.d("SLIDE IN $initialTab $targetTab")
                // Enters from the right, offset by its full width, over 400 ms.
                slideInHorizontally(tween(400)) { it }
            } else {
                Timber.d("NO IN TRANSITION $initialTab $targetTab")
                EnterTransition.None
            }
        },
        exitTransition = {
            val initialTab = getTabForDestination(initialState.destination)
            val targetTab = getTabForDestination(targetState.destination)
            if (initialTab == targetTab) {
                Timber.d("SLIDE OUT $initialTab $targetTab")
                // With no offset lambda, the default slides out to the left by half the width.
                slideOutHorizontally(tween(400))
            } else {
                Timber.d("NO OUT TRANSITION $initialTab $targetTab")
                ExitTransition.None
            }
        },
        popEnterTransition = {
            val initialTab = getTabForDestination(initialState.destination)
            val targetTab = getTabForDestination(targetState.destination)
            if (initialTab == targetTab) {
                Timber.d("SLIDE POP ENTER $initialTab $targetTab")
                // On back, the revealed screen enters from the left.
                slideInHorizontally(tween(400)) { -it }
            } else {
                Timber.d("NO POP ENTER TRANSITION $initialTab $targetTab")
                EnterTransition.None
            }
        },
        popExitTransition = {
            val initialTab = getTabForDestination(initialState.destination)
            val targetTab = getTabForDestination(targetState.destination)
            if (initialTab == targetTab) {
                Timber.d("SLIDE POP EXIT $initialTab $targetTab")
                // On back, the screen being removed leaves to the right by its full width.
                slideOutHorizontally(tween(400)) { it }
            } else {
                Timber.d("NO POP EXIT TRANSITION $initialTab $targetTab")
                ExitTransition.None
            }
        },
        content = content

    )
}

/**
 * Climbs through ancestors while the parent has a route. Example: D in graph G (route set), G
 * under R (route null): parent G has a route, so recurse on G; G's parent R has no route, so G.id
 * is returned.
 */
fun getStartDestinationId(
    destination: NavDestination,
): Int? {
    return destination.parent?.let {
        if (it.route != null) {
            return getStartDestinationId(it)
        } else {
            return destination.id
        }
    } ?: destination.id
}

/**
 * Two null results compare equal in the transition lambdas, so screens outside every tab still
 * slide between each other.
 */
fun getTabForDestination(destination: NavDestination): BottomNavigationTab? {
    val route = destination.route
    val parent = destination.parent

    Timber.d(
        "Get Tab for destination: $route ${HomeRoute.TravelTab.javaClass.canonicalName}"
    )

    // Routes are matched as strings against the canonical class name of each tab object.
    return when (route) {
        HomeRoute.TravelTab.javaClass.canonicalName -> BottomNavigationTab.Travel

        HomeRoute.ProfileTab.javaClass.canonicalName -> BottomNavigationTab.Profile

        HomeRoute.TicketTab.javaClass.canonicalName -> BottomNavigationTab.Ticket

        else -> {
            // An unmatched nested screen inherits the tab of its nearest matching ancestor.
            if (parent != null) {
                return getTabForDestination(parent)
            }
            return null
        }
    }
}

fun NavController.navigateToTopLevelRoute(
    route: HomeRoute,
) {
    // Null when there is no current entry, and then nothing is popped.
    val startDestinationId =
        currentBackStackEntry?.destination?.let { getStartDestinationId(it) }

    navigate(route) {
        if (startDestinationId != null) {
            // Inclusive also removes the found destination itself, so the new tab replaces it.
            popUpTo(startDestinationId) {
                inclusive = true
            }
        }
        // launchSingleTop avoids stacking a second copy of the same tab, and restoreState brings
        // back any saved state for that route.
        launchSingleTop = true
        restoreState = true
    }
}
