/*
 * Navigation signals the view model emits for its screen to handle.
 */
package no.calvadex.app.feature.favourites.addressfavourite

internal sealed class AddressFavouriteEvent {
    data object Finish : AddressFavouriteEvent()

    data object NavigateBack : AddressFavouriteEvent()
}
