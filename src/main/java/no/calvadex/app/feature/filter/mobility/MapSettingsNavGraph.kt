/*
 * Registers four typed destinations: map settings, a settings screen opened from it, an info
 * screen opened from that one with a rental product type, and an alert built from resource ids in
 * its route. Forward steps push with navController.navigate. Back steps use navigateUp or
 * popBackStack, except on map settings, whose back goes to the caller through onFinish. Each
 * destination has its own set of four slide transitions.
 */
package no.calvadex.app.feature.filter.mobility

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import no.calvadex.app.feature.filter.mapsettings.MapSettingsScreen
import no.calvadex.app.feature.home.RootAlertScreen
import no.calvadex.app.feature.home.RootRoute

fun NavGraphBuilder.mapSettingsNavGraph(
    navController: NavController,
    onFinish: () -> Unit,
) {
    // Enter comes in from the right and exit leaves to the left. PopEnter comes in from the left
    // and popExit leaves to the right, so pushes and pops mirror each other.
    composable<RootRoute.MapSettings>(
        enterTransition = Route1SlideInForwardEnter,
        exitTransition = Route1SlideOutBackwardExit,
        popEnterTransition = Route1SlideInBackwardEnter,
        popExitTransition = Route1SlideOutForwardExit,
    ) {
        // Back calls onFinish rather than navigateUp, so the caller decides how the whole flow
        // closes.
        MapSettingsScreen(
            onNavigateBack = { onFinish() },
            onNavigateToMobilitySettings = {
                navController.navigate(RootRoute.FentetixSettings)
            },
        )
    }

    composable<RootRoute.FentetixSettings>(
        enterTransition = Route2SlideInForwardEnter,
        exitTransition = Route2SlideOutBackwardExit,
        popEnterTransition = Route2SlideInBackwardEnter,
        popExitTransition = Route2SlideOutForwardExit,
    ) {
        FenteTixFilterScreen(
            onNavigateBack = { navController.navigateUp() },
            onNavigateToMobilityInfoScreen = { type ->
                navController.navigate(
                    RootRoute.FentetixInfo(type),
                )
            },
        )
    }

    composable<RootRoute.FentetixInfo>(
        enterTransition = Route3SlideInForwardEnter,
        exitTransition = Route3SlideOutBackwardExit,
        popEnterTransition = Route3SlideInBackwardEnter,
        popExitTransition = Route3SlideOutForwardExit,
    ) {
        // toRoute decodes the typed arguments saved in this back stack entry, which recovers the
        // type passed to FentetixInfo at navigate time.
        val route = it.toRoute<RootRoute.FentetixInfo>()
        FenteTixFilterVehicleInfoScreen(
            onNavigateBack = { navController.navigateUp() },
            rentalProductType = route.rentalProductType,
        )
    }

    composable<RootRoute.Alert>(
        enterTransition = Route4SlideInForwardEnter,
        exitTransition = Route4SlideOutBackwardExit,
        popEnterTransition = Route4SlideInBackwardEnter,
        popExitTransition = Route4SlideOutForwardExit,
    ) {
        val route = it.toRoute<RootRoute.Alert>()
        // The primary button pops the alert, which returns to the entry below it on the back
        // stack.
        RootAlertScreen(
            iconRes = route.icon,
            titleRes = route.titleRes,
            messageRes = route.descriptionRes,
            primaryButtonTextRes = route.primaryButtonTextRes,
            onPrimaryButtonClicked = { navController.popBackStack() },
        )
    }
}
