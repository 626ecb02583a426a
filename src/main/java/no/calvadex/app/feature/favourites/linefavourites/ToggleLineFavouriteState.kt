/*
 * A sealed result type whose only case carries an error message string.
 */
package no.calvadex.app.feature.favourites.linefavourites

sealed class ToggleLineFavouriteState {
	data class ErrorMessage(
		val errorMessage: String,
	) : ToggleLineFavouriteState()
}
