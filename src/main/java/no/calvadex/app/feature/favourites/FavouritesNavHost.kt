/*
 * Hosts the favourites flow as a navigation graph of four typed routes: the profile favourites
 * screen, the address editor, the stop-place editor and the line toggle list. Each destination
 * wires its screen's callbacks either to back-stack pops on the shared NavHostController or to the
 * host's outer callbacks, which leave the flow. The profile screen pushes the edit routes, and the
 * stop-place editor pushes the line toggle route. The route's FavouriteAction, passed through
 * dispatchFavouriteAction, picks which callback runs for back or finish. For stop places, the
 * source the edit started from also affects that choice.
 */
package no.calvadex.app.feature.favourites

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.toRoute
import kotlinx.serialization.json.Json
import no.calvadex.app.feature.favourites.addressfavourite.AddressFavouriteScreen
import no.calvadex.app.feature.favourites.linefavourites.ToggleLineFavouritesScreen
import no.calvadex.app.feature.favourites.stopplace.StopPlaceFavouriteScreen
import no.calvadex.app.feature.profile.favourites.FavouritesScreen
import no.calvadex.lib.data.favourites.FavouritePlace

/**
 * The caller picks the first screen through startDestination and handles every exit from the flow
 * through the callbacks. The callbacks cover leaving, returning a place for a widget, searching
 * and logging in. By default, the navController is remembered across recompositions, so pops and
 * pushes act on one back stack.
 */
@Composable
@Suppress("detekt:LongParameterList")
fun FavouritesNavHost(
    startDestination: Any,
    modifier: Modifier = Modifier,
    navController: NavHostController = rememberNavController(),
    onFinish: () -> Unit,
    onFinishWidget: (FavouritePlace) -> Unit,
    onNavigateToSearch: () -> Unit,
    onNavigateToLogin: () -> Unit,
) {
    // startDestination must be one of the four route objects registered below, or NavHost has no
    // matching destination to show first.
    NavHost(
        modifier = modifier,
        navController = navController,
        startDestination = startDestination,
    ) {
        // Pushing a route slides it in from the right while the screen below leaves to the left.
        // Popping reverses both. Every route below repeats this pairing with its own transition
        // objects.
        composable<FavouritesRoute.Favourites>(
            enterTransition = FavouritesEnterSlideSpec,
            exitTransition = FavouritesExitSlideSpecFifth,
            popEnterTransition = FavouritesEnterSlideSpecFifth,
            popExitTransition = FavouritesExitSlideSpecSixth,
        ) {
            FavouritesProfileScreen(
                onFinish = onFinish,
                navController = navController,
            )
        }
        // The back-stack entry is passed on so the screen can decode its own typed route
        // arguments.
        composable<FavouritesRoute.AddressFavourite>(
            enterTransition = FavouritesEnterSlideSpecSixth,
            exitTransition = FavouritesExitSlideSpecSeventh,
            popEnterTransition = FavouritesEnterSlideSpecSeventh,
            popExitTransition = FavouritesExitSlideSpecEighth,
        ) { savedStateHandle ->
            AddFavouriteScreen(
                onNavigateToSearch = onNavigateToSearch,
                navController = navController,
                onFinish = onFinish,
                savedStateHandle = savedStateHandle,
            )
        }
        // Back and finish here depend on the action and on where the edit started, as decided in
        // FavouriteMutationScreen.
        composable<FavouritesRoute.StopPlaceFavourite>(
            enterTransition = FavouritesEnterSlideSpecEighth,
            exitTransition = FavouritesExitSlideSpec,
            popEnterTransition = FavouritesEnterSlideSpecAlt,
            popExitTransition = FavouritesExitSlideSpecAlt,
        ) { savedStateHandle ->
            FavouriteMutationScreen(
                onNavigateToSearch = onNavigateToSearch,
                navController = navController,
                onFinish = onFinish,
                onFinishWidget = onFinishWidget,
                onNavigateToLogin = onNavigateToLogin,
                savedStateHandle = savedStateHandle,
            )
        }
        // Reached from the stop-place editor through navigateToFavouriteMutation.
        composable<FavouritesRoute.ToggleLineFavourites>(
            enterTransition = FavouritesEnterSlideSpecThird,
            exitTransition = FavouritesExitSlideSpecThird,
            popEnterTransition = FavouritesEnterSlideSpecFourth,
            popExitTransition = FavouritesExitSlideSpecFourth,
        ) {
            FavouriteSelectionScreen(
                navController = navController,
                onFinish = onFinish,
            )
        }
    }
}

/**
 * Both edit callbacks push a route with action EDIT and the Profile source. The stop-place editor
 * checks that source on finish so it can pop back here instead of ending the flow.
 */
@Composable
private fun FavouritesProfileScreen(
    onFinish: () -> Unit,
    navController: NavHostController,
) {
    FavouritesScreen(
        onNavigateBack = onFinish,
        onNavigateToEditAddressFavourite = { favouritePlace ->
            navController.navigate(
                FavouritesRoute.AddressFavourite(
                    favouritePlace = favouritePlace,
                    favouriteAction = FavouriteAction.EDIT,
                    source = FavouriteMutationSource.Profile,
                ),
            )
        },
        onNavigateToEditStopPlaceFavourite = { favouritePlace ->
            navController.navigate(
                FavouritesRoute.StopPlaceFavourite(
                    favouritePlace = favouritePlace,
                    favouriteAction = FavouriteAction.EDIT,
                    source = FavouriteMutationSource.Profile,
                ),
            )
        },
    )
}

/**
 * Decides back and finish for the address editor from the action stored in its route.
 */
@Composable
private fun AddFavouriteScreen(
    onNavigateToSearch: () -> Unit,
    navController: NavHostController,
    onFinish: () -> Unit,
    savedStateHandle: NavBackStackEntry,
) {
    // toRoute rebuilds the typed route from the entry's arguments, and only favouriteAction is
    // read here.
    val action = savedStateHandle.toRoute<FavouritesRoute.AddressFavourite>().favouriteAction
    // With ADD, back opens search and finish ends the flow. With EDIT, both pop one screen. With
    // WIDGET, both do nothing, because the default onWidget of dispatchFavouriteAction is empty.
    AddressFavouriteScreen(
        onNavigateBack = {
            dispatchFavouriteAction(action, onNavigateToSearch, { navController.popBackStack() })
        },
        onFinish = {
            dispatchFavouriteAction(action, onFinish, { navController.popBackStack() })
        },
    )
}

@Composable
private fun FavouriteSelectionScreen(
    navController: NavHostController,
    onFinish: () -> Unit,
) {
    // This screen never consults the action: back only pops, or ends the flow when it is the start
    // destination.
    ToggleLineFavouritesScreen(
        onNavigateBack = {
            // Finish the flow when there is nothing left to pop
            if (!navController.popBackStack()) {
                onFinish()
            }
        },
    )
}

@Composable
@Suppress("CyclomaticComplexMethod")
private fun FavouriteMutationScreen(
    onNavigateToSearch: () -> Unit,
    navController: NavHostController,
    onFinish: () -> Unit,
    onFinishWidget: (FavouritePlace) -> Unit,
    onNavigateToLogin: () -> Unit,
    savedStateHandle: NavBackStackEntry,
) {
    // The route carries the action, the starting source and the place, which together decide every
    // exit below.
    val route = savedStateHandle.toRoute<FavouritesRoute.StopPlaceFavourite>()
    val action = route.favouriteAction
    val source = route.mutationSource
    // The place travels as a JSON string inside the route. Malformed JSON makes decodeFromString
    // throw a SerializationException during composition.
    val place = Json.decodeFromString(FavouritePlace.serializer(), route.place)
    // On back, ADD and WIDGET both open search while EDIT pops one screen. onExit and
    // onOpenLoginFlow leave the flow directly.
    StopPlaceFavouriteScreen(
        onNavigateBack = {
            dispatchFavouriteAction(
                action,
                onNavigateToSearch,
                { navController.popBackStack() },
                onNavigateToSearch,
            )
        },
        onFinish = {
            if (source == FavouriteMutationSource.Profile) {
                // An edit started from the profile list returns to that list rather than ending
                // the flow.
                navController.popBackStack()
            } else {
                // ADD and EDIT both end the flow. WIDGET instead hands the decoded place to
                // onFinishWidget through the trailing lambda.
                dispatchFavouriteAction(action, onFinish, onFinish) {
                    onFinishWidget(place)
                }
            }
        },
        onExit = onFinish,
        onNavigateToAddLineFavourites = { lineFavouritePlace ->
            navController.navigateToFavouriteMutation(action, lineFavouritePlace)
        },
        onOpenLoginFlow = onNavigateToLogin,
    )
}

/**
 * Pushes the line toggle route with the chosen place, carrying over the current action unchanged.
 */
private fun NavHostController.navigateToFavouriteMutation(
    action: FavouriteAction,
    lineFavouritePlace: FavouritePlace,
) {
    navigate(
        FavouritesRoute.ToggleLineFavourites(
            favouritePlace = lineFavouritePlace,
            favouriteAction = action,
        ),
    )
}

// Runs the callback that belongs to the given action
private fun dispatchFavouriteAction(
    action: FavouriteAction,
    onAdd: () -> Unit,
    onEdit: () -> Unit,
    onWidget: () -> Unit = {},
): Unit =
    when (action) {
        // The when is used as an expression with no else branch, so it must stay exhaustive. A new
        // FavouriteAction value will not compile until it gets a branch here.
        FavouriteAction.ADD -> onAdd()
        FavouriteAction.EDIT -> onEdit()
        FavouriteAction.WIDGET -> onWidget()
    }
