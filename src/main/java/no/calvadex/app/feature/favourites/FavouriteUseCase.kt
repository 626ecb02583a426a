/*
 * Handles the favourites feature's data and analytics calls. It saves, updates and deletes
 * favourite places and line favourites, and checks whether a line is a favourite. Both save
 * methods choose between insert and update and run on the IO dispatcher. The delete and lookup
 * methods pass straight to the repository. Analytics user properties change after a successful
 * place deletion and when a caller invokes logFavouriteEvent.
 */
package no.calvadex.app.feature.favourites

import androidx.compose.runtime.Stable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import no.calvadex.core.analytics.AnalyticsClient
import no.calvadex.core.analytics.AnalyticsConfig
import no.calvadex.lib.api.operations.type.LineFavoriteInput
import no.calvadex.lib.data.common.Outcome
import no.calvadex.lib.data.favourites.FavouritePlace
import no.calvadex.lib.data.favourites.FavouritePlaceRepository
import no.calvadex.lib.data.favourites.FavouritePlaceType

@Stable
class FavouriteUseCase(
    private val dataSource: FavouritePlaceRepository,
    private val analyticsClient: AnalyticsClient,
    private val userProperties: AnalyticsConfig,
) {
    suspend fun onSaveLineFavorite(
        favouritePlace: FavouritePlace,
        lineFavouriteInput: LineFavoriteInput,
    ): Outcome<Unit> {
        // The existing entry is looked up by the place's id. If one is found, the line is added to
        // it through an update; otherwise the place is stored together with the line input.
        return withContext(Dispatchers.IO) {
            val preExistingFavourite = dataSource.getFavouritePlace(favouritePlace.place.id)
            if (preExistingFavourite != null) {
                dataSource.updateLineFavourite(preExistingFavourite, lineFavouriteInput)
            } else {
                dataSource.saveFavouritePlace(favouritePlace, lineFavouriteInput)
            }
        }
    }

    suspend fun onDeleteLineFavorite(
        stopPlaceId: String,
        lineFavouriteInput: LineFavoriteInput,
    ): Outcome<Unit> {
        return dataSource.deleteLineFavourite(stopPlaceId, lineFavouriteInput)
    }

    suspend fun getIsLineFavourite(
        stopPlaceId: String,
        lineFavouriteInput: LineFavoriteInput,
    ): Outcome<Boolean> {
        return dataSource.getIsFavouriteLine(stopPlaceId, lineFavouriteInput)
    }

    suspend fun onSavePlace(favouritePlace: FavouritePlace): Outcome<Unit> {
        return withContext(Dispatchers.IO) {
            // A non-null id is treated as an already stored place, so it is updated. A place
            // without an id is saved new, with no line favourite.
            if (favouritePlace.id != null) {
                dataSource.updateFavouritePlace(favouritePlace)
            } else {
                dataSource.saveFavouritePlace(favouritePlace, null)
            }
        }
    }

    suspend fun onDelete(
        favouriteId: String,
        type: FavouritePlaceType,
    ): Outcome<Unit> {
        val result = dataSource.deleteFavouritePlace(favouriteId)
        // Only a successful deletion clears the type from the user properties. A failed outcome is
        // returned unchanged and nothing is tracked.
        if (result is Outcome.Success) {
            trackFavouriteDeleted(type)
        }
        return result
    }

    fun logFavouriteEvent(
        originalType: FavouritePlaceType?,
        place: FavouritePlace,
        type: FavouriteKind,
    ) {
        // A non-null originalType means an edit, so the property moves from originalType to
        // place.type; otherwise place.type is added. The save event is logged in both cases.
        if (originalType != null) {
            userProperties.changeFavouriteType(originalType, place.type)
        } else {
            userProperties.addFavouriteType(place.type)
        }
        analyticsClient.logFavouriteSaved(type)
    }

    private fun trackFavouriteDeleted(type: FavouritePlaceType) {
        userProperties.clearFavouriteType(type)
    }
}
