/*
 * Saves the line favourite when isFavourite is true and deletes it otherwise, then hands the
 * resulting Outcome and flag to the view model's onToggleLineFavoriteResult.
 */
package no.calvadex.app.feature.departures.details

import no.calvadex.lib.api.operations.type.LineFavoriteInput
import no.calvadex.lib.data.common.Outcome
import no.calvadex.lib.data.favourites.FavouritePlace

internal class ToggleLineFavoriteSuspend(
    private val isFavourite: Boolean,
    private val viewModel: DepartureDetailsViewModel,
    private val place: FavouritePlace,
    private val input: LineFavoriteInput,
    private val flag: Boolean,
) {
    suspend operator fun invoke() {
        val resource: Outcome<Any> =
            if (isFavourite) {
                viewModel.favouriteUseCase.onSaveLineFavorite(place, input)
            } else {
                // Deletion uses the id of the place in the view model's current departure details,
                // read at invoke time, rather than the supplied place.
                viewModel.favouriteUseCase.onDeleteLineFavorite(viewModel.departureDetails.place.id, input)
            }
        viewModel.onToggleLineFavoriteResult(resource, flag)
    }
}
