/*
 * Turns the remote favourite-places stream into a stream of outcomes holding toggle groups for one
 * line id. Each repository update is mapped on its own: error and partial states become an error
 * outcome, idle and loading emit nothing, and cached or fresh data is searched for a favourite
 * whose place id equals the given id.
 */
package no.calvadex.app.feature.favourites.linefavourites

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import no.calvadex.lib.data.common.Outcome
import no.calvadex.lib.data.common.Resource
import no.calvadex.lib.data.favourites.FavouritePlace
import no.calvadex.lib.data.favourites.FavouritePlaceRepository
import no.calvadex.lib.data.travel.TravelRepository
import travel.model.LineFavouriteToggleGroup

class ToggleLineFavouritesUseCase(
    private val favouriteDataSource: FavouritePlaceRepository,
    private val travelDataSource: TravelRepository,
) {
    // Uses the lines of a stored favourite when present, otherwise fetches them from the travel data source.
    suspend fun getFavouriteLines(lineId: String): Flow<Outcome<List<LineFavouriteToggleGroup>>> =
        flow {
            // Each upstream emission can yield one outcome, and the returned flow ends only when
            // the repository's flow ends.
            favouriteDataSource
                .observeFavouritePlacesRemote()
                .collect { result ->
                    when (result) {
                        is Resource.Error<*>,
                        is Resource.Partial,
                        -> {
                            // Partial results count as failures here, and the message is just the
                            // resource's text form.
                            emit(
                                Outcome.Error(
                                    result.toString(),
                                ),
                            )
                        }
                        is Resource.Idle,
                        is Resource.Loading,
                        -> {
                            // No-op
                        }
                        is Resource.LoadingWithLocalData<*> -> {
                            // A null cached list gives no match, so it falls through to the travel
                            // lookup, the same as a list without the id.
                            val favourite =
                                (result.data as List<FavouritePlace>?)
                                    ?.firstOrNull { it.place.id == lineId }
                            if (favourite != null) {
                                emit(Outcome.Success(LineFavouriteToggleGroup.fromFavouritePlace(favourite)))
                            } else {
                                // The travel result is emitted unchanged, so its own outcome
                                // decides success or failure, and it is requested again on every
                                // update without a match.
                                emit(travelDataSource.getStopPlaces(lineId))
                            }
                        }
                        is Resource.Success -> {
                            // Fresh data repeats the cached lookup, so one line can resolve twice:
                            // first from the cache, then from the remote list.
                            val favourite =
                                result.data
                                    .firstOrNull { it.place.id == lineId }
                            if (favourite != null) {
                                emit(Outcome.Success(LineFavouriteToggleGroup.fromFavouritePlace(favourite)))
                            } else {
                                emit(travelDataSource.getStopPlaces(lineId))
                            }
                        }
                    }
                }
        }
}
