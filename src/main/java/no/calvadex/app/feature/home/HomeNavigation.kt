/*
 * Sets up navigation for the home area. A NavHost starts at the given tab route and has all enter
 * and exit animations turned off. The home NavController is exposed to every screen inside it
 * through LocalHomeNavigator. String resources are read in composable scope and passed into the
 * graph builders, which then register the travel, ticket and profile tab graphs.
 */
package no.calvadex.app.feature.home

import android.content.Context
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.navigation
import androidx.navigation.navDeepLink
import no.calvadex.app.AppResources
import no.calvadex.app.component.map2.MapBindingHolder
import no.calvadex.app.feature.bottomnavigation.bottomNavComposable
import no.calvadex.app.feature.profile.main.profileTabNavigation
import no.calvadex.app.feature.peltalin.PeltaLin
import ticket.screen.ticketTabNavigation

/**
 * The default factory throws, so reading this outside HomeNavigation's provider fails at
 * composition time instead of returning null.
 */
val LocalHomeNavigator = compositionLocalOf<NavController> {
    error("No HomeNavigator available")
}

@Composable
internal fun HomeNavigation(
    homeNavController: NavHostController,
    mapViewFactory: MapViewFactory,
    mapViewAndMapStateConnection: MapBindingHolder,
    startTabRoute: HomeRoute,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    // stringResource is composable and cannot run inside the NavGraphBuilder lambda, so the
    // deep-link strings are resolved here first.
    val homeDeepLinkPath = stringResource(AppResources.StringIds.homeDeepLinkPath)
    val authDeepLink =
        "${stringResource(AppResources.StringIds.authRedirectScheme)}://${stringResource(AppResources.StringIds.authRedirectHost)}"
    CompositionLocalProvider(LocalHomeNavigator provides homeNavController) {
        // Setting every transition to None makes switching tabs and popping back instant.
        NavHost(
            navController = homeNavController,
            startDestination = startTabRoute,
            modifier = modifier,
            enterTransition = { EnterTransition.None },
            exitTransition = { ExitTransition.None },
            popEnterTransition = { EnterTransition.None },
            popExitTransition = { ExitTransition.None },
        ) {
            addHomeGraph(
                homeNavController = homeNavController,
                context = context,
                deepLinkPath = homeDeepLinkPath,
                mapViewFactory = mapViewFactory,
                mapViewAndMapStateConnection = mapViewAndMapStateConnection,
                authDeepLinkBase = authDeepLink,
            )
        }
    }
}

/**
 * Registers the tab graphs under the NavHost. Only the travel tab and profile tab are given deep
 * links here.
 */
private fun NavGraphBuilder.addHomeGraph(
    homeNavController: NavHostController,
    context: Context,
    deepLinkPath: String,
    mapViewFactory: MapViewFactory,
    mapViewAndMapStateConnection: MapBindingHolder,
    authDeepLinkBase: String,
) {
    // Opening a URI that matches this pattern routes into the travel tab graph and lands on its
    // start destination, TravelTabHome.
    val deepLinks = listOf(navDeepLink { uriPattern = deepLinkPath })

    // Add bottom nav container
    navigation<HomeRoute.TravelTab>(
        startDestination = TravelTabHome.INSTANCE,
        typeMap = emptyMap(),
        deepLinks = deepLinks,
    ) {
        addBottomNavGraph(mapViewFactory, mapViewAndMapStateConnection)
    }

    ticketTabNavigation(homeNavController)

    // Add and process deeplinks to profile
    profileTabNavigation(
        navHostController = homeNavController,
        context = context,
        deepLinks = listOf(navDeepLink { uriPattern = "$authDeepLinkBase?code={code}&scope={scope}&state={state}" }),
    )
}

private fun NavGraphBuilder.addBottomNavGraph(
    mapViewFactory: MapViewFactory,
    mapViewAndMapStateConnection: MapBindingHolder,
) {
    // The travel tab's start screen shows PeltaLin, which gets the same map factory and binding
    // holder that were passed into HomeNavigation.
    bottomNavComposable<TravelTabHome> {
        PeltaLin(
            mapViewFactory = mapViewFactory,
            mapViewAndMapStateConnection = mapViewAndMapStateConnection,
        )
    }
}
