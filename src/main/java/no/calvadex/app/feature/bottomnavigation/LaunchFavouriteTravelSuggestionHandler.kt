/*
 * Shows travel suggestions in the bottom sheet, from the last known location to a saved favourite.
 * The shortcut path looks up the home or work favourite and hands it to openFavouritePlace. If
 * permission or a location is missing, the favourite is stored as pending and the caller's error
 * callback runs.
 */
package no.calvadex.app.feature.bottomnavigation

import app.feature.flows.TravelSuggestionsFeatureFlow
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.app.common.extensions.toCurrentLocationPlace
import no.calvadex.app.common.location.AppLocationManager
import no.calvadex.app.component.bottomsheet2.BottomSheetState
import no.calvadex.app.component.shortcuts.ShortcutType
import no.calvadex.app.feature.favourites.FavouriteNavigationOrigin
import no.calvadex.app.feature.favourites.logFavouriteClicked
import no.calvadex.core.analytics.AnalyticsClient
import no.calvadex.lib.data.favourites.FavouritePlace
import no.calvadex.lib.data.favourites.FavouritePlaceRepository
import no.calvadex.lib.data.favourites.FavouritePlaceType
import no.calvadex.lib.data.place.Place

class LaunchFavouriteTravelSuggestionHandler(
    private val appLocationManager: AppLocationManager,
    private val analyticsClient: AnalyticsClient,
    private val resourceProvider: ResourceProvider,
    private val favouritesDataSource: FavouritePlaceRepository,
    private val sheetState: BottomSheetState,
) {
    /**
     * Set only on the error path, to the favourite that could not be opened; a later success
     * leaves it unchanged.
     */
    private var pendingFavouritePlace: FavouritePlace? = null

    fun openFavouritePlace(
        favouritePlace: FavouritePlace,
        onLocationError: () -> Unit,
    ) {
        // Null when no last location exists; it is computed before the permission check.
        val here = appLocationManager.lastLocation?.toCurrentLocationPlace(resourceProvider)
        // Suggestions open only when permission is granted and a location was found.
        if (!appLocationManager.hasLocationPermission() || here == null) {
            pendingFavouritePlace = favouritePlace
            onLocationError()
        } else {
            // The source is always Drawer, including launches from a shortcut.
            analyticsClient.logFavouriteClicked(
                source = FavouriteNavigationOrigin.Drawer,
                place = favouritePlace,
            )
            val flow = TravelSuggestionsFeatureFlow(
                from = here,
                to = favouritePlace.place,
            )
            sheetState.showContent(flow)
        }
    }

    suspend fun launchFavouritePlaceFromShortcut(
        favouriteShortcutType: ShortcutType,
        onLocationError: (Place) -> Unit,
    ) {
        // Only the home and work shortcuts map to a type; any other shortcut returns with no
        // effect.
        val favouritePlaceType = when (favouriteShortcutType) {
            ShortcutType.FavouriteHome -> FavouritePlaceType.HOME
            ShortcutType.FavouriteWork -> FavouritePlaceType.WORK
            else -> return
        }
        val favouritePlace = favouritesDataSource.getFavouritePlaceWithType(favouritePlaceType)
        // If no favourite of that type is saved, nothing happens and no callback runs.
        if (favouritePlace != null) {
            // Passes the favourite's place, for example the saved home place, to the caller's
            // callback.
            openFavouritePlace(favouritePlace) {
                onLocationError(favouritePlace.place)
            }
        }
    }
}
