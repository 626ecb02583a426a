/*
 * Sealed set of side effects: an error message, opening a line favourite for a place, showing
 * favourite info, or showing a capacity info modal with its parameters.
 */
package no.calvadex.app.feature.departures.details

import app.feature.flows.CapacityFeedbackParams
import no.calvadex.lib.data.favourites.FavouritePlace

internal sealed class SideEffect {
    data class Error(val errorMessage: String) : SideEffect()

    data class OpenLineFavourites(val favouritePlace: FavouritePlace) : SideEffect()

    data object ShowFavoriteInfoActivity : SideEffect()

    data class ShowCapacityInfoModal(
        val capacityFeedbackParams: CapacityFeedbackParams,
    ) : SideEffect()
}
